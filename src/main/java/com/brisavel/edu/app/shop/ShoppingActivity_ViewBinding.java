/*
 * Wires ShoppingActivity's views by hand: the constructor finds each required view in the source
 * view, stores it in the activity's fields and attaches a debounced click listener that calls
 * onViewClicked for the back icon. unbind reverses this once, clearing the fields and the
 * listener.
 */
package com.brisavel.edu.app.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lib.utils.widget.LoadingView;

public class ShoppingActivity_ViewBinding implements Unbinder {
  private ShoppingActivity target;

  private View view2131296370;

  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    // With no source given, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.wvShopping = Utils.findRequiredViewAsType(source, R.id.wv_shopping, "field 'wvShopping'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingActivity target = this.target;
    // A second unbind call fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.wvShopping = null;
    target.mProgressBar = null;

    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
