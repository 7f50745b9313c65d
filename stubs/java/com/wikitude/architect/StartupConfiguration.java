/*
 * Stand-in for the Wikitude SDK's startup configuration (the SDK is not served). It only keeps
 * what the app gives it; the key is kept as given, never decoded or checked.
 */
package com.wikitude.architect;

public class StartupConfiguration {
    public enum CameraPosition { DEFAULT, BACK, FRONT }

    public final String key;
    public final int features;
    public final CameraPosition cameraPosition;

    public StartupConfiguration(String key, int features, CameraPosition cameraPosition) {
        this.key = key;
        this.features = features;
        this.cameraPosition = cameraPosition;
    }
}
