/*
 * Wires the three views of a banner row into its ViewHolder. The constructor finds each view by id
 * in the row and stores it in the holder's fields. unbind clears those fields and drops the
 * holder, so it must follow the constructor and may run only once.
 */
package com.Priverel.PartyHistoryMuseum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Priverel.PartyHistoryMuseum.R;

public class BannerAdapter$ViewHolder_ViewBinding<T extends BannerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BannerAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivThem = Utils.findRequiredViewAsType(source, R.id.iv_them, "field 'ivThem'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivThem = null;
        target.tvTitle = null;
        target.tvAuthor = null;

        this.target = null;
    }
}
