/*
 * Opens one fixed page, the address in R.string.Url, in a WebView bound by ButterKnife. onCreate
 * must bind before initWebView, which reads the bound field, enables JavaScript, DOM storage,
 * automatic image loading and overview mode, and sets a plain WebChromeClient. With no network it
 * shows a message and hides the WebView instead of loading.
 */
package com.norvirex.norvirex;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.util.AppUtils;

public class WebViewLoader extends AppCompatActivity {

    @BindView(R.id.webViewLoader)
    public WebView webViewLoader;

    /**
     * There is no offline layout here, so only the WebView's visibility is restored before
     * loading.
     */
    public final void showUrl(WebView view, String url) {
        view.setVisibility(View.VISIBLE);
        view.loadUrl(url);
    }

    public final void initWebView() {
        WebSettings webSettings = webViewLoader.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // No WebViewClient is set, so link handling is left to the WebView's default.
        webViewLoader.setWebChromeClient(new WebChromeClient());
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            showUrl(webViewLoader, getString(R.string.Url));
        } else {
            AppUtils.showMessage(getApplicationContext(), getString(R.string.alert_no_internet_found), 1, false);
            webViewLoader.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_loader);
        // Fills webViewLoader; calling initWebView before this would hit a null field.
        ButterKnife.bind(this);
        initWebView();
    }

}
