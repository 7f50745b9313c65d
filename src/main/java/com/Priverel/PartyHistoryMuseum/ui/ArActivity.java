/*
 * Hosts a Wikitude ArchitectView for concrete AR screens and forwards each activity lifecycle call
 * to it. onCreate prepares the window, binds views, runs the subclass hooks initLayout and
 * initData, then initViews finds the view and starts it with the StartupConfiguration built from
 * getWorldUrl, getFeatures and getCameraPosition. onPostCreate then loads worldUrl into it.
 * onResume registers the sensor accuracy listener and onPause unregisters it. onDestroy tears the
 * view down and nulls it, so later lifecycle calls skip it.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Priverel.PartyHistoryMuseum.common.Dimensions;
import com.Priverel.PartyHistoryMuseum.util.PermissionConstants;
import com.Priverel.PartyHistoryMuseum.util.PermissionHelper;
import com.wikitude.architect.ArchitectView;
import com.wikitude.architect.StartupConfiguration;

import java.io.IOException;

public abstract class ArActivity extends AppCompatActivity implements Dimensions {

    /**
     * Null before initViews runs and after destroyArchitect. The lifecycle methods check for null,
     * but callWorldInit and callVideoDownloaded assume it is set.
     */
    public ArchitectView architectView;
    public PermissionHelper helper;
    protected ArchitectView.SensorAccuracyChangeListener sensorListener;
    protected ArchitectView.ArchitectUrlListener urlListener;
    private Unbinder unbinder;
    /**
     * The URL that loadArchitectWorld loads, separate from getWorldUrl, which only feeds the
     * StartupConfiguration.
     */
    private String worldUrl = PermissionConstants.indexUrl;


    /**
     * 得到设备特征
     *
     * @return
     */
    private int getFeatures() {
        return 2;
    }


    /**
     * Runs from onPostCreate, so initViews in onCreate has already found the view and started it.
     * An IOException from load is printed and the world stays unloaded.
     */
    private void loadArchitectWorld() {
        if ((architectView != null) && (worldUrl != null)) {
            architectView.onPostCreate();
            try {
                architectView.load(worldUrl);
                // The culling distance is set only when getCullingDistance returns something other than
                // 50000.
                if (getCullingDistance() != 50000.0F) {
                    architectView.setCullingDistance(getCullingDistance());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes the registration made in onResume.
     */
    private void pauseArchitect() {
        if (architectView != null) {
            architectView.onPause();
            if (sensorListener != null) {
                architectView.unregisterSensorAccuracyChangeListener(sensorListener);
            }
        }
    }

    /**
     * The layout must already be set, which onCreate does before calling this, or findViewById
     * finds nothing. The URL listener is registered only when the subclass supplies one.
     */
    protected void initViews() {
        architectView =(ArchitectView)findViewById(getArchitectViewId());
        StartupConfiguration startupConfiguration = new StartupConfiguration(getWorldUrl(),getFeatures(),getCameraPosition());
        architectView.onCreate(startupConfiguration);
        sensorListener = getSensorListener();
        urlListener = getUrlListener();
        if(urlListener!=null && architectView!=null){
            architectView.registerUrlListener(getUrlListener());
        }
    }

    /**
     * 准备Camera的相关属性值
     *
     * @return
     */
    protected abstract StartupConfiguration.CameraPosition getCameraPosition();

    /**
     * Nulling the field makes onLowMemory, onPause, onResume and loadArchitectWorld skip the view
     * from now on.
     */
    protected void destroyArchitect() {
        if (architectView != null) {
            architectView.onDestroy();
            this.architectView = null;
        }
    }

    /**
     * Runs script inside the loaded world, so the view must exist and loadArchitectWorld should
     * have run.
     */
    public void callWorldInit() {
        architectView.callJavascript("World.init()");
    }

    public void callVideoDownloaded() {
        architectView.callJavascript("Interface.onVideoDownloaded()");
    }

    /**
     * 返回Url变化监听
     *
     * @return
     */
    public abstract ArchitectView.ArchitectUrlListener getUrlListener();

    /**
     * 返回StartupConfiguration所需的字符串
     *
     * @return
     */
    public abstract String getWorldUrl();

    /**
     * 返回AR场景所绑定的view的id
     *
     * @return
     */
    public abstract int getArchitectViewId();

    /**
     * 返回精度监听器
     *
     * @return
     */
    public abstract ArchitectView.SensorAccuracyChangeListener getSensorListener();

    /**
     * 初始化Layout
     */
    public abstract void initLayout();

    /**
     * 初始化数据
     */
    public abstract void initData();


    /**
     * The order matters. setContentView must come before ButterKnife.bind and initViews, so the
     * bound views and the ArchitectView can be found. initLayout and initData run before the AR
     * view is started.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        helper = new PermissionHelper(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initLayout();
        initData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // WebView remote debugging is turned on only for builds marked debuggable, and only on
            // KitKat or later.
            if ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        initViews();
    }

    /**
     * Destroys the AR view before releasing the ButterKnife bindings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyArchitect();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.architectView != null) {
            this.architectView.onLowMemory();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseArchitect();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadArchitectWorld();
    }

    /**
     * Resumes the view and registers the sensor listener again, to pair with pauseArchitect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.architectView != null) {
            architectView.onResume();
            if (this.sensorListener != null) {
                architectView.registerSensorAccuracyChangeListener(sensorListener);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
