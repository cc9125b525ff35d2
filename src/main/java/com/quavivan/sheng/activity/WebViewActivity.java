package com.quavivan.sheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quavivan.sheng.R;

/**
 * Shows the page at extra "url" with extra "title" in the title bar; links open in place.
 */
public class WebViewActivity extends BaseActivity {

    public static void launch(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.content)).addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
