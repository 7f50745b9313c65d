/*
 * Makes the status bar translucent and lays a black overlay of a chosen alpha under it, on API 19
 * and above only. setStatusBarAlpha first sets the window flags and makes the root of the
 * activity's layout fit system windows, then adds a view as tall as the status bar to the content
 * frame or recolours the one already there. Both steps read the content frame's children, so
 * setContentView must have run first.
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 透明状态栏
 */
public class StatusBarUtils {
    static class StatusBarView extends View {
        public StatusBarView(Context context) {
            super(context);
        }
    }

    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the platform's own status_bar_height dimension, so the overlay matches the real
        // bar height on each device.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWindowFlags(activity);
            adjustContentWindow(activity);
        }
    }

    public static void setStatusBarAlpha(Activity activity, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity);
            addStatusBarView(activity, statusBarAlpha);
        }
    }

    private static void adjustContentWindow(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
        // fitsSystemWindows gives the layout root top padding equal to the bar, keeping content
        // from drawing under it, and clipToPadding keeps children out of that padding.
        rootView.setFitsSystemWindows(true);
        rootView.setClipToPadding(true);
    }

    private static void addStatusBarView(Activity activity, int statusBarAlpha) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Child 0 is the layout root, so a second child is taken to be the overlay from an earlier
        // call and is only recoloured, which keeps repeated calls from stacking overlays.
        if (contentView.getChildCount() > 1) {
            contentView.getChildAt(1).setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else {
            contentView.addView(createStatusBarView(activity, statusBarAlpha));
        }
    }

    private static StatusBarView createStatusBarView(Activity activity, int statusBarAlpha) {
        StatusBarView statusBarView = new StatusBarView(activity);
        // Full width and exactly the system bar height; added to the content frame after the
        // layout root, it sits at the top and draws over it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        // Alpha runs from 0 to 255 over black; BaseActivity's value of 50 gives about 20% opacity
        // (50 / 255 ≈ 0.196).
        statusBarView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        return statusBarView;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setWindowFlags(Activity activity) {
        // From API 21 the window draws the bar background itself, made transparent, and lays the
        // content out under it so the overlay shows through. On API 19–20 only the translucent
        // flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
