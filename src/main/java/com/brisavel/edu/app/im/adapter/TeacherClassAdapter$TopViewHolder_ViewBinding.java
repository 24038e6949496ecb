/*
 * Binds the three views of a TeacherClassAdapter.TopViewHolder from its item view in the
 * constructor, and nulls them in unbind. A second unbind on the same instance throws, because the
 * target is cleared the first time.
 */
package com.brisavel.edu.app.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class TeacherClassAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private TeacherClassAdapter.TopViewHolder target;

  public TeacherClassAdapter$TopViewHolder_ViewBinding(TeacherClassAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.tvZbJg = Utils.findRequiredViewAsType(source, R.id.tv_zb_jg, "field 'tvZbJg'", TextView.class);
    target.homeSnjytLin = Utils.findRequiredViewAsType(source, R.id.home_snjyt_lin, "field 'homeSnjytLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherClassAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the guard above trip on any repeated call.
    this.target = null;

    target.bgImg = null;
    target.tvZbJg = null;
    target.homeSnjytLin = null;
  }
}
