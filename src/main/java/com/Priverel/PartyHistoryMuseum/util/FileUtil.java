/*
 * Static helpers that check connectivity and make or test a path on disk.
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Priverel.PartyHistoryMuseum.base.MyApplication;

import java.io.File;

/**
 * 网络与文件工具
 */
public class FileUtil {

    /**
     * Reads the application context from MyApplication, so that context must be set before the
     * first call; a null active network gives false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean makeDirs(String path) {
        return new File(path).mkdirs();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
