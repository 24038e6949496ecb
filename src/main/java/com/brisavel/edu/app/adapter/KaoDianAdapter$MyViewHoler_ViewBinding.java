/*
 * Butter Knife binding for KaoDianAdapter.MyViewHoler. The constructor looks up seven required
 * views in the row and assigns them straight to the holder's fields, and unbind nulls those fields
 * again. ButterKnife.bind in the holder's constructor creates this object. Unbind can succeed only
 * once, since it clears the stored target.
 */
package com.brisavel.edu.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class KaoDianAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private KaoDianAdapter.MyViewHoler target;

  public KaoDianAdapter$MyViewHoler_ViewBinding(KaoDianAdapter.MyViewHoler target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row or its view has a different
    // type; the quoted field name goes into that error message.
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.tvZbNum = Utils.findRequiredViewAsType(source, R.id.tv_zb_num, "field 'tvZbNum'", TextView.class);
    target.tvZbTeacher = Utils.findRequiredViewAsType(source, R.id.tv_zb_teacher, "field 'tvZbTeacher'", TextView.class);
    target.tvZbKc = Utils.findRequiredViewAsType(source, R.id.tv_zb_kc, "field 'tvZbKc'", TextView.class);
    target.tvZbJg = Utils.findRequiredViewAsType(source, R.id.tv_zb_jg, "field 'tvZbJg'", TextView.class);
    target.iv_live = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'iv_live'", ImageView.class);
    target.homeSnjytLin = Utils.findRequiredViewAsType(source, R.id.home_snjyt_lin, "field 'homeSnjytLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KaoDianAdapter.MyViewHoler target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields are nulled, which marks the binding released for any
    // later unbind call.
    this.target = null;

    target.bgImg = null;
    target.tvZbNum = null;
    target.tvZbTeacher = null;
    target.tvZbKc = null;
    target.tvZbJg = null;
    target.iv_live = null;
    target.homeSnjytLin = null;
  }
}
