/*
 * Binds YaTiAdapter.MyViewHoler to its row. The constructor looks up the three required child
 * views by ID and type and stores them in the holder, and unbind later clears them.
 */
package com.brisavel.edu.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class YaTiAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private YaTiAdapter.MyViewHoler target;

  public YaTiAdapter$MyViewHoler_ViewBinding(YaTiAdapter.MyViewHoler target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the view is missing or has
    // another type.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.xueke = Utils.findRequiredViewAsType(source, R.id.xueke, "field 'xueke'", TextView.class);
    target.tv_zb_num = Utils.findRequiredViewAsType(source, R.id.tv_zb_num, "field 'tv_zb_num'", TextView.class);
  }

  @Override
  public void unbind() {
    YaTiAdapter.MyViewHoler target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.xueke = null;
    target.tv_zb_num = null;
  }
}
