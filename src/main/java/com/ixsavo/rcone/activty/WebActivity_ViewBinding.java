/*
 * Assigns WebActivity's top bar and ProgressWebView fields by id from the source view.
 * findRequiredViewAsType throws if either is missing or has the wrong type, and unbind releases
 * nothing.
 */
package com.ixsavo.rcone.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.view.ProgressWebView;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity_ViewBinding(WebActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
  }
}
