/*
 * Shows a web page whose address arrives in the launching intent's "extra_url" extra, inside a
 * WebView with JavaScript and DOM storage turned on. onCreate inflates the layout and calls
 * initViews, which wires the views and either loads the page or, when AppUtils reports no network,
 * shows a message and swaps the WebView for the no-internet layout. The same network check guards
 * link clicks in WebClient and the try-again button, and all three use showUrl to load. Back
 * navigation walks the WebView's history before the activity closes, and finished pages set the
 * font-styled action bar title.
 */
package com.norvirex.norvirex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.logging.Logger;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = WebViewActivity.class.getSimpleName();
    public WebView webView;
    public LinearLayout noInternetLayout;
    public Button tryAgainButton;
    public ProgressBar progressBar;
    /**
     * Starting address, read once in initViews; the try-again button falls back to it when the
     * WebView has no current URL yet.
     */
    public String url;
    public boolean initialized = false;

    public final void initViews() {
        webView = (WebView) findViewById(com.norvirex.fcl.R.id.webView);
        tryAgainButton = (Button) findViewById(R.id.btnTryAgain);
        noInternetLayout = findViewById(R.id.layNoInternet);
        progressBar = findViewById(com.norvirex.fcl.R.id.progressBar);
        tryAgainButton.setOnClickListener(this);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebClient());

        // Callers must put "extra_url" in the intent: with no extras at all getExtras() returns
        // null and this line throws, while a missing key alone just leaves url null.
        url = getIntent().getExtras().getString("extra_url");

        if (AppUtils.isNetworkAvailable(this))
            showUrl(webView, url);
        else {
            AppUtils.showMessage(this, getString(R.string.alert_no_internet_found), 1, true);
            noInternetLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // If there's history and web view can go back on history...
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Reached only when no history is left; the WebView is destroyed before the activity
            // closes, so nothing may touch it after this point.
            webView.destroy();
            AppUtils.closeActivity(this);
        }
    }

    /**
     * Inner class so its callbacks can reach the activity's progress bar, layouts and setTitle;
     * each load shows the bar on start and hides it on finish.
     */
    public class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            progressBar.setVisibility(View.GONE);
            // Goes through the overridden setTitle below, which drops a null title and keeps the
            // previous one.
            setTitle(view.getTitle());
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        // Leaves certificate errors to the platform's default handling
        @Override
        public void onReceivedSslError(
                WebView view,
                final SslErrorHandler handler,
        SslError error) {

            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String eventurl) {
            Uri uri = Uri.parse(eventurl);

            // Takes over every link: the network is checked on each click, and returning true
            // stops the WebView from loading the URL itself, because showUrl has already called
            // loadUrl or the offline layout is now showing.
            if (AppUtils.isNetworkAvailable(WebViewActivity.this))
                showUrl(view, eventurl);
            else {
                AppUtils.showMessage(WebViewActivity.this, getString(R.string.alert_no_internet_found), 1, true);
                noInternetLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On platforms that call this overload, the string overload above is not called by the
            // platform, so links are passed to it here for the same network check.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    @Override
    public void onClick(View view) {

        // Only the try-again button is handled; clicks from any other id do nothing.
        switch (view.getId()) {
            case R.id.btnTryAgain:
                // Retries the WebView's current URL, or the url field when nothing has loaded yet
                // (an offline start).
                if (AppUtils.isNetworkAvailable(this))
                    showUrl(webView, webView.getUrl() != null ? webView.getUrl() : url);
                else {
                    AppUtils.showMessage(this, getString(R.string.alert_no_internet_found), 1, true);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initViews();

        // getSupportActionBar() is used without a null check here, so the theme must supply an
        // action bar; setTitle below does check it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // handle intent
        handleIntent(getIntent());
        // The app name shows until the first page finishes, when WebClient replaces it with the
        // page title.
        setTitle(getString(R.string.app_name));
    }

    /**
     * Only logs: one message on entry and a second when the intent is null; nothing is read from
     * the intent.
     */
    public final void handleIntent(Intent intent) {
        Logger.log(TAG, "1. Inside display notification alert");
        if (intent == null) {
            Logger.log(TAG, "2. Can't display notification alert, as intent is null");
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back in WebView history like onBackPressed; with no history
        // the key goes to the superclass for normal back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Closes through AppUtils, yet still passes the item to the superclass and returns its
        // result.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.closeActivity(this);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every title, including page titles from WebClient, gets a typeface span over its whole
     * length using the font named by R.string.font_roboto_slab_regular; without an action bar the
     * plain title goes to the superclass.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title != null) {
            if (getSupportActionBar() != null) {
                SpannableString s = new SpannableString(title);
                s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getSupportActionBar().setTitle(s);
                AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
            } else {
                super.setTitle(title);
            }
        }
    }

    /**
     * Hiding the no-internet layout first means a successful retry or link click always brings the
     * WebView back into view.
     */
    public final void showUrl(WebView view, String url) {
        noInternetLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        view.loadUrl(url);
    }
}
