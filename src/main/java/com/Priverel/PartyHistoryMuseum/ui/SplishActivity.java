/*
 * Splash screen that waits 2000 ms, then opens MainActivity and finishes itself, so Back does not
 * return to it. The delayed runnable is held in a field so onDestroy can cancel it.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.Priverel.PartyHistoryMuseum.R;
import com.Priverel.PartyHistoryMuseum.base.BaseActivity;

public class SplishActivity extends BaseActivity {

    private Handler handler;
    private Runnable navigateRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splish;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void init() {
        super.init();
        handler = new Handler();
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        handler.postDelayed(navigateRunnable, 2000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the splash is destroyed within the 2000 ms, removing the runnable stops MainActivity
        // from being opened afterwards.
        handler.removeCallbacks(navigateRunnable);
    }
}
