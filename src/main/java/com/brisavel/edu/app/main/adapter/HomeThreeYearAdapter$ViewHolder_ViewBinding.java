/*
 * Binds the single text view of a HomeThreeYearAdapter.ViewHolder by resource id, and clears it
 * again on one unbind.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeThreeYearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeThreeYearAdapter.ViewHolder target;

  public HomeThreeYearAdapter$ViewHolder_ViewBinding(HomeThreeYearAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvJyyf = Utils.findRequiredViewAsType(source, R.id.tv_jyyf, "field 'tvJyyf'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeThreeYearAdapter.ViewHolder target = this.target;
    // A null target means the binding was already released. This makes a second unbind throw
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJyyf = null;
  }
}
