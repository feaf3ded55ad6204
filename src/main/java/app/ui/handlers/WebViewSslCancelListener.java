/*
 * Dialog button handler for an SSL error in the web view. Clicking it calls cancel on the stored
 * SslErrorHandler, so the page with the certificate error is not loaded.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.norvirex.norvirex.WebViewActivity;

public class WebViewSslCancelListener implements DialogInterface.OnClickListener {

    public final WebViewActivity.WebClient activity;
    public final SslErrorHandler handler;

    public WebViewSslCancelListener(WebViewActivity.WebClient activity, SslErrorHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
