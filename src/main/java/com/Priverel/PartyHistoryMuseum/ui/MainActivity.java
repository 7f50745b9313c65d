/*
 * Home screen showing a horizontal banner carousel with a page indicator, an animated line, a wave
 * view and a center image that opens the AR scene. loadBanners runs once in onCreate and fills the
 * carousel. loadScanPack runs on every resume and refreshes scanPackData, which openArScene reads
 * to choose between LoadActivity and ArCamActivity. Auto-scroll is a loop: scrollRunnable sends a
 * message, and scrollHandler advances currentPage, scrolls and posts scrollRunnable again. The
 * page-change listener keeps currentPage in step with manual swipes.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.Priverel.PartyHistoryMuseum.R;
import com.Priverel.PartyHistoryMuseum.adapter.BannerAdapter;
import com.Priverel.PartyHistoryMuseum.base.BaseActivity;
import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.bean.BannerData;
import com.Priverel.PartyHistoryMuseum.http.ServiceProvider;
import com.Priverel.PartyHistoryMuseum.util.AnimValues;
import com.Priverel.PartyHistoryMuseum.util.FileUtil;
import com.Priverel.PartyHistoryMuseum.util.ObjectAnimatorUtils;
import com.Priverel.PartyHistoryMuseum.util.PermissionConstants;
import com.Priverel.PartyHistoryMuseum.util.PreferenceUtils;
import com.Priverel.PartyHistoryMuseum.view.WaveView;
import com.Priverel.PartyHistoryMuseum.view.Xcircleindicator;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class MainActivity extends BaseActivity {

    BannerAdapter adapter;
    @BindView(R.id.recycleView)
    RecyclerViewPager recycleView;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.waveView)
    WaveView waveView;
    @BindView(R.id.Xcircleindicator)
    Xcircleindicator circleIndicator;
    /**
     * Replaced by each banner response and may be null. The auto-scroll handler reads it only
     * after loadBanners has seen a non-empty list.
     */
    private BannerData bannerData;//接口返回的存储bean
    /**
     * Replaced on every resume by the latest scan-pack response body, which can be null.
     */
    private BannerData scanPackData = null;//包下的bannerData
    private Handler scrollHandler;//自动轮播的handler
    private Runnable scrollRunnable;//自动轮播的runable
    /**
     * Used both for the first delay and for each later step.
     */
    private int scrollDelay = 5000;//滚动的间隔毫秒数
    /**
     * Written by the auto-scroll handler and by the page-change listener.
     */
    private int currentPage = 0;//当前viewpager所在位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        super.init();
        // Each message moves one page forward and wraps. With 3 banners and currentPage 2, it
        // becomes 3, which is at least the size, so it resets to 0, sets the indicator and scrolls
        // back to page 0. It then posts scrollRunnable again, and the loop keeps going until
        // onDestroy removes it or the runnable sees the activity finishing.
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                currentPage++;
                if (currentPage >= bannerData.getData().size()) {
                    currentPage = 0;
                    circleIndicator.setCurrentPage(0);
                }
                recycleView.smoothScrollToPosition(currentPage);
                scrollHandler.postDelayed(scrollRunnable, scrollDelay);
            }
        };
        // The outcome arrives in onRequestPermissionsResult, which may ask again.
        permissionHelper.requestPermissions(this, PermissionConstants.writeStoragePermission, PermissionConstants.readStoragePermission);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayout.HORIZONTAL);
        //布局加速
        CustomSGLayoutManager llm = new CustomSGLayoutManager(1, LinearLayoutManager.HORIZONTAL);
        // A factor of 1.0 passes each scroll distance through unchanged.
        llm.setScrollFactor(1.0);
        recycleView.setLayoutManager(llm);
        recycleView.addItemDecoration(itemDecoration);
        // Syncing here lets auto-scroll carry on from the page the user swiped to, not from a
        // stale index.
        recycleView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                currentPage = newPosition;
                circleIndicator.setCurrentPage(newPosition);
            }
        });
        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(R.color.ligth_yellow));
        waveView.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.centerImage)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.centerImage:
                openArScene();
                break;
        }
    }

    /**
     * If scan-pack data has arrived, its first item's modify time is compared with the stored
     * value. A mismatch goes through LoadActivity, and a match opens the camera directly. With no
     * scan-pack data, or an empty list, the camera opens only if the data directory already exists,
     * and otherwise the tap does nothing. This expects a non-null modify time.
     */
    private void openArScene() {
        String dataDir = PermissionConstants.externalDataDir;
        if (scanPackData != null && !scanPackData.getData().isEmpty()) {
            // The data directory is created before either LoadActivity or ArCamActivity is opened.
            FileUtil.makeDirs(dataDir);
            BannerBean bannerBean = scanPackData.getData().get(0);
            if (!bannerBean.getModify_time().equals(PreferenceUtils.getPreference(PermissionConstants.preZipDirName, "", activity))) {
                LoadActivity.start(activity, bannerBean);
            } else {
                ArCamActivity.start(activity);
            }
        } else if (FileUtil.exists(dataDir)) {
            ArCamActivity.start(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBanners();//加载轮播图的数据
    }

    /**
     * A response with no body or no banners leaves the carousel empty and starts no auto-scroll.
     * A failure is only logged.
     */
    public void loadBanners() {
        // Retrofit runs these Android callbacks on the main thread, so views are updated directly
        // inside them.
        ServiceProvider.getInstance().fetchBannerSource("20170918142913345082", "banner").enqueue(new Callback<BannerData>() {
            @Override
            public void onResponse(Call<BannerData> call, Response<BannerData> response) {
                bannerData = response.body();
                if (bannerData != null && !bannerData.getData().isEmpty()) {
                    Log.i("tag", "onResponse: " + bannerData.getData().get(0).getCover_image());
                    // A new adapter and page count are set from the list just received.
                    adapter = new BannerAdapter(MainActivity.this, bannerData.getData());
                    circleIndicator.setPageTotalCount(bannerData.getData().size());
                    recycleView.setAdapter(adapter);
                    startAutoScroll();
                }
            }

            @Override
            public void onFailure(Call<BannerData> call, Throwable t) {
                Log.i("log", "onFailure: 失败");
            }

        });
    }

    /**
     * A failure leaves the previous scanPackData in place. A response with no body sets it to
     * null.
     */
    public void loadScanPack() {
        ServiceProvider.getInstance().fetchBannerSource("20170918142913345082", "scanPackSource").enqueue(new Callback<BannerData>() {
            @Override
            public void onResponse(Call<BannerData> call, Response<BannerData> response) {
                scanPackData = response.body();
            }

            @Override
            public void onFailure(Call<BannerData> call, Throwable t) {
            }
        });
    }

    /**
     * The runnable only sends the message, and the handler does the scrolling and reposts. Once
     * the activity is null or finishing, nothing reposts and the loop ends.
     */
    private void startAutoScroll() {
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (activity == null || isFinishing()) {
                    return;
                }
                scrollHandler.sendEmptyMessage(0);
            }
        };
        scrollHandler.postDelayed(scrollRunnable, scrollDelay);
    }

    /**
     * Removes any pending scrollRunnable so the auto-scroll loop is not rescheduled from this
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scrollHandler != null) {
            scrollHandler.removeCallbacks(scrollRunnable);
        }
    }

    /**
     * Multiplies each horizontal scroll request by scrollFactor. When the scaled distance is
     * consumed in full, it reports the caller's original dx as consumed. Otherwise it reports the
     * real distance. With factor 2 and dx 10, super is asked for 20: if it scrolls 20, 10 is
     * returned, and if an edge stops it at 12, 12 is returned.
     */
    public class CustomSGLayoutManager extends StaggeredGridLayoutManager {

        private double scrollFactor;

        /**
         * Constructor used when the layout manager is inflated from XML attributes.
         */
        public CustomSGLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public CustomSGLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        public void setScrollFactor(double scrollFactor) {
            this.scrollFactor = scrollFactor;
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int scrollDis = super.scrollHorizontallyBy((int) (scrollFactor * dx), recycler, state);
            if (scrollDis != (int) (scrollFactor * dx)) {
                return scrollDis;
            }
            return dx;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadScanPack();
        // Restarted on each resume because onPause pauses it.
        startLineAnimation();//启动动画
        waveView.start();
    }

    /**
     * 开启动画
     */
    private void startLineAnimation() {
        // Animates from 0 to 50dp, converted to pixels, over 4000 ms, repeating. pxToDp of 0 is
        // still 0.
        ObjectAnimatorUtils.AnimationConfig config = new ObjectAnimatorUtils.AnimationConfig()
                .setPropertyIndex(0)
                .setDuration(4000)
                .setInterpolator(0)
                .setRepeat(true)
                .setValues(AnimValues.pxToDp(activity, 0.0F), AnimValues.dpToPx(activity, 50.0F));
        ObjectAnimatorUtils.startAnimation(ivLine, config);
    }

    /**
     * 停止动画
     */
    private void stopLineAnimation() {
        ObjectAnimatorUtils.pauseAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wave stops in onPause, and onStop then calls stopImmediately.
        waveView.stop();
        stopLineAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        waveView.stopImmediately();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. Each denial asks again for the whole storage
        // permission set, unless the user chose not to be asked again: the system would then deny
        // at once, and asking again would loop.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED
                && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            permissionHelper.requestPermissions(this, PermissionConstants.storagePermissions);
        }

    }
}
