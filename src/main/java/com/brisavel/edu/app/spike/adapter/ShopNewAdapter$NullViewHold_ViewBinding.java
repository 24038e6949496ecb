/*
 * Binds the single no-result text view of a ShopNewAdapter.NullViewHold by id, and clears it on
 * unbind, which throws if called twice.
 */
package com.brisavel.edu.app.spike.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class ShopNewAdapter$NullViewHold_ViewBinding implements Unbinder {
  private ShopNewAdapter.NullViewHold target;

  public ShopNewAdapter$NullViewHold_ViewBinding(ShopNewAdapter.NullViewHold target, View source) {
    this.target = target;

    target.noresultView = Utils.findRequiredViewAsType(source, R.id.noresult_view, "field 'noresultView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopNewAdapter.NullViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noresultView = null;
  }
}
