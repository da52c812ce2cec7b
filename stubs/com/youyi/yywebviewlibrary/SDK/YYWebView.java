// Stand-in for the yywebview library, which no registry serves: a WebView that loads a url and passes
// the page's events to an OnWebListener.
package com.youyi.yywebviewlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONTokener;

public class YYWebView extends WebView {

    public interface OnWebListener {
        void onTitleBack(String title);

        void onHtmlSource(String html);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        /** A link the page opens; true means the listener handled it and the view stays. */
        boolean onUrlSchemeBack(String url);

        void onPageFinished(WebView view, String url);
    }

    public YYWebView(Context context) {
        super(context);
    }

    public YYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, String url, final OnWebListener onWebListener) {
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                onWebListener.onTitleBack(title);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onWebListener.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onWebListener.onUrlSchemeBack(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onWebListener.onPageFinished(view, url);
                // The page's HTML comes back as a JSON string literal.
                view.evaluateJavascript("document.documentElement.outerHTML", value -> {
                    try {
                        Object html = new JSONTokener(value).nextValue();
                        if (html instanceof String) {
                            onWebListener.onHtmlSource((String) html);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
        loadUrl(url);
    }
}
