/*
 * Binds and releases the five views of a ManagerTeacherAdapter.TopViewHolder. The constructor
 * looks each view up by id in the item view and stores it in the holder's fields. unbind nulls
 * those fields again, and calling it a second time on the same instance throws.
 */
package com.brisavel.edu.app.im.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.CircleImageView;

public class ManagerTeacherAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private ManagerTeacherAdapter.TopViewHolder target;

  public ManagerTeacherAdapter$TopViewHolder_ViewBinding(ManagerTeacherAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view is
    // not of the given type.
    target.civImg = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerTeacherAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.civImg = null;
    target.tvName = null;
    target.tvStatus = null;
    target.llRight = null;
    target.tvDesc = null;
  }
}
