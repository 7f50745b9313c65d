/*
 * Stand-in for the Wikitude SDK's AR view (an AR engine with camera, tracking and renderer, not
 * served). It draws nothing and runs no world: it keeps what the app gives it (configuration,
 * loaded URL, javascript calls, listeners, flash state, lifecycle steps) so that a run can read it,
 * and the world's URL calls are made through the registered urlListener.
 */
package com.wikitude.architect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArchitectView extends View {
    public interface ArchitectUrlListener {
        boolean urlWasInvoked(String url);
    }

    public interface SensorAccuracyChangeListener {
        void onCompassAccuracyChanged(int accuracy);
    }

    public StartupConfiguration configuration;
    public String loadedUrl;
    public float cullingDistance;
    public boolean flashEnabled;
    public ArchitectUrlListener urlListener;
    public SensorAccuracyChangeListener sensorListener;
    public final List<String> javascriptCalls = new ArrayList<>();
    public final List<String> lifecycle = new ArrayList<>();

    public ArchitectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(StartupConfiguration configuration) {
        this.configuration = configuration;
        lifecycle.add("onCreate");
    }

    public void onPostCreate() {
        lifecycle.add("onPostCreate");
    }

    public void load(String url) throws IOException {
        loadedUrl = url;
    }

    public void setCullingDistance(float distance) {
        cullingDistance = distance;
    }

    public void onResume() {
        lifecycle.add("onResume");
    }

    public void onPause() {
        lifecycle.add("onPause");
    }

    public void onLowMemory() {
        lifecycle.add("onLowMemory");
    }

    public void onDestroy() {
        lifecycle.add("onDestroy");
    }

    public void registerUrlListener(ArchitectUrlListener listener) {
        urlListener = listener;
    }

    public void registerSensorAccuracyChangeListener(SensorAccuracyChangeListener listener) {
        sensorListener = listener;
    }

    public void unregisterSensorAccuracyChangeListener(SensorAccuracyChangeListener listener) {
        if (sensorListener == listener) {
            sensorListener = null;
        }
    }

    public void callJavascript(String js) {
        javascriptCalls.add(js);
    }

    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
    }
}
