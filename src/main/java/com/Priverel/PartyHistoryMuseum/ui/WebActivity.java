/*
 * Shows one web page: start() puts the URL into the intent under EXTRA_URL, and onCreate reads it
 * back and loads it into a WebView that fills the screen.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页界面：显示启动时传入的URL
 */
public class WebActivity extends AppCompatActivity {
    /**
     * start() and onCreate both use this key, so the URL only reaches the page if they keep using
     * the same one.
     */
    private static String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // links open inside this screen instead of a browser
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
