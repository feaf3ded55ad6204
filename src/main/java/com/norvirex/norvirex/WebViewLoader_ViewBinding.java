/*
 * Binds WebViewLoader's webViewLoader field to the WebView with id R.id.webViewLoader in the
 * source view, and nulls it again on unbind.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewLoader_ViewBinding implements Unbinder {
  public WebViewLoader target;

  public WebViewLoader_ViewBinding(WebViewLoader target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view that is not a WebView fails here, and the string
    // names the field in that error.
    target.webViewLoader = Utils.findRequiredViewAsType(source, R.id.webViewLoader, "field 'webViewLoader'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewLoader target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewLoader = null;
  }
}
