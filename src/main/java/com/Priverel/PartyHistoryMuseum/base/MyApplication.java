/*
 * Process-wide setup: keeps the application context in a static field, installs MultiDex, starts
 * crash reporting and fires two asynchronous banner requests whose results land in static fields.
 * Readers of videoSourceData and voiceSourceData see null until the matching response arrives, and
 * still see null if the request fails.
 */
package com.Priverel.PartyHistoryMuseum.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.Priverel.PartyHistoryMuseum.http.ServiceProvider;
import com.Priverel.PartyHistoryMuseum.bean.BannerData;
import com.Priverel.PartyHistoryMuseum.util.DebugConfig;
import com.tencent.bugly.Bugly;

public class MyApplication extends Application {
    private static Context appContext;//全局化Context
    public static String testPagePath = "Scanner_Test/index.html"; // Scanner_Test文件夹内命名一定是index.html

    public static BannerData videoSourceData; //视频资源
    public static BannerData voiceSourceData; //声音资源


    public static Context getAppContext() {
        return appContext;
    }
    /**
     * 网络请求banner图资源
     */
    private void requestSource(final String source) {
        // Any source other than "videoSource" is stored as voice data; Retrofit's response.body()
        // is null for a non-2xx reply, so the field can stay null even after a response.
        ServiceProvider.getInstance().fetchBannerSource("20170918142913345082", source)
                .enqueue(new Callback<BannerData>() {
                    @Override
                    public void onResponse(Call<BannerData> call, Response<BannerData> response) {
                        if (source.equals("videoSource")) {
                            MyApplication.videoSourceData = response.body();
                        } else {
                            MyApplication.voiceSourceData = response.body();
                        }

                    }

                    @Override
                    public void onFailure(Call<BannerData> call, Throwable t) {
                        // 请求失败时忽略
                    }
                });
    }


    @Override
    protected void attachBaseContext(Context base) {
        // super.attachBaseContext must run before MultiDex.install, which needs the base context
        // attached, and both happen before onCreate.
        super.attachBaseContext(base);
        //解决65536问题
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        appContext = getApplicationContext();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", DebugConfig.DEBUG);
        requestSource("videoSource");
        requestSource("voiceSource");
    }
}
