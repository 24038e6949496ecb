/*
 * Attaches JieShaoActivity's webView and tx_title fields to views looked up by id, by default
 * under the window's decor view, and detaches them again. unbind may run once: it drops the
 * activity reference and nulls both fields, and a second call throws IllegalStateException.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.TitileLayout;

public class JieShaoActivity_ViewBinding implements Unbinder {
  private JieShaoActivity target;

  public JieShaoActivity_ViewBinding(JieShaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JieShaoActivity_ViewBinding(JieShaoActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'tx_title'", TitileLayout.class);
  }

  @Override
  public void unbind() {
    JieShaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tx_title = null;
  }
}
