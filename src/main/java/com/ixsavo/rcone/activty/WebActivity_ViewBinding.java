package com.ixsavo.rcone.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.view.ProgressWebView;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity_ViewBinding(WebActivity target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = c.c(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
  }
}
