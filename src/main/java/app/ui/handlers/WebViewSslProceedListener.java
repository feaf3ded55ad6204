/*
 * Dialog button handler for an SSL error in the web view. Clicking it calls proceed on the stored
 * SslErrorHandler, so the load continues despite the certificate error.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.norvirex.norvirex.WebViewActivity;

public class WebViewSslProceedListener implements DialogInterface.OnClickListener {

    public final WebViewActivity.WebClient activity;
    public final SslErrorHandler handler;

    public WebViewSslProceedListener(WebViewActivity.WebClient activity, SslErrorHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }
}
