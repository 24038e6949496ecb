/*
 * Binds the single text view of a HomeThreeAdapter.ViewHolder by resource id, and clears it again
 * on a single unbind.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeThreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeThreeAdapter.ViewHolder target;

  public HomeThreeAdapter$ViewHolder_ViewBinding(HomeThreeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvJyyf = Utils.findRequiredViewAsType(source, R.id.tv_jyyf, "field 'tvJyyf'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeThreeAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran. This check makes a second call throw instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJyyf = null;
  }
}
