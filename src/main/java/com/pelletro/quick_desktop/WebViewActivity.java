/*
 * Puts the "title" extra in a TitleBarView and loads the "url" extra into a YYWebView. The screen
 * joins BaseActivity's list of live screens. Of the title bar callbacks only back acts, and it
 * finishes the screen. The web listener callbacks do nothing, and onUrlSchemeBack answers false
 * for every URL.
 */
package com.pelletro.quick_desktop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.pelletro.quick_desktop.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yywebviewlibrary.SDK.YYWebView;

/**
 * Shows the "title" extra in the title bar (back closes the page) and loads the "url" extra.
 */
public class WebViewActivity extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mWebTitlebar;
    private YYWebView mWebWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first so this screen is added to BaseActivity's list, where finishAll can reach
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mWebTitlebar = findViewById(R.id.web_titlebar);
        mWebWebview = findViewById(R.id.web_webview);
        mWebTitlebar.setTitle(getIntent().getStringExtra("title"));
        mWebTitlebar.setOnItemClickListener(this);
        // getStringExtra gives null when the intent has no "url" extra, and that null is passed on
        // as is.
        mWebWebview.init(this, getIntent().getStringExtra("url"), new YYWebView.OnWebListener() {
            @Override
            public void onTitleBack(String title) {

            }

            @Override
            public void onHtmlSource(String html) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public boolean onUrlSchemeBack(String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    /**
     * finish closes the screen, and onDestroy then removes it from the shared list.
     */
    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {

    }
}
