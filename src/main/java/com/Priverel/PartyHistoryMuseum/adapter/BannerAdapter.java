/*
 * Feeds a list of banner records into a RecyclerView. Each row is inflated from the banner layout
 * and wrapped in a holder that binds its views. Each position's record is then copied into that
 * holder: source name as title, source description as author, and the cover image loaded from a
 * fixed host at an 86 dp square size.
 */
package com.Priverel.PartyHistoryMuseum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Priverel.PartyHistoryMuseum.R;
import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.util.AnimValues;
import com.Priverel.PartyHistoryMuseum.util.ImageLoader;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {
    private Context context;
    private List<BannerBean> banners;
    /**
     * The list reference is stored as given, and getItemCount and fillHolder read it directly, so
     * a null list fails on the first count.
     */
    public BannerAdapter(Context context, List<BannerBean>banners){
        this.context=context;
        this.banners=banners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(BannerAdapter.ViewHolder holder, int position) {

        fillHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public void fillHolder(final ViewHolder holder,int position) {
         final   BannerBean bean=banners.get(position);
       holder.tvTitle.setText(bean.getSourcename());
        holder.tvAuthor.setText(bean.getSourcedesc());
        ImageLoader.load(context,"https://blobstore.example/"+bean.getCover_image(),holder.ivThem,
                AnimValues.dpToPx(context,86.0F),AnimValues.dpToPx(context,86.0F));
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row out of the parent so the recycler can attach it itself,
        // while the parent still supplies layout parameters.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner,parent,false);
        return new ViewHolder(view);
    }

   static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_them)
        ImageView ivThem;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
