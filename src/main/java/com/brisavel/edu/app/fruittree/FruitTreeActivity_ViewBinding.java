/*
 * Binds FruitTreeActivity's WebView and LoadingView fields by looking them up by id under a root
 * view, and clears them again on unbind.
 */
package com.brisavel.edu.app.fruittree;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lib.utils.widget.LoadingView;

public class FruitTreeActivity_ViewBinding implements Unbinder {
  private FruitTreeActivity target;

  public FruitTreeActivity_ViewBinding(FruitTreeActivity target) {
    // With no explicit root, the window's decor view is searched, so both views must be present in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public FruitTreeActivity_ViewBinding(FruitTreeActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the error thrown when the id is missing or has
    // another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_shopping, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", LoadingView.class);
  }

  @Override
  public void unbind() {
    FruitTreeActivity target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressBar = null;
  }
}
