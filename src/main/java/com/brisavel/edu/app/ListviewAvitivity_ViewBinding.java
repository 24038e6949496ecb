/*
 * Finds the RecyclerView by id record_result_tv in a source view, stores it in the activity's
 * recordResultTv field, and clears that field again on unbind.
 */
package com.brisavel.edu.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListviewAvitivity_ViewBinding implements Unbinder {
  private ListviewAvitivity target;

  public ListviewAvitivity_ViewBinding(ListviewAvitivity target) {
    // Looks in the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ListviewAvitivity_ViewBinding(ListviewAvitivity target, View source) {
    this.target = target;

    target.recordResultTv = Utils.findRequiredViewAsType(source, R.id.record_result_tv, "field 'recordResultTv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListviewAvitivity target = this.target;
    // The target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordResultTv = null;
  }
}
