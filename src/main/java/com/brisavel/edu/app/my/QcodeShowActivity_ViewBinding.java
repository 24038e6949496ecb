/*
 * Connects the ivQrcodeShow field of a QcodeShowActivity to the view with id iv_qrcode_show and
 * clears it again on unbind.
 */
package com.brisavel.edu.app.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class QcodeShowActivity_ViewBinding implements Unbinder {
  private QcodeShowActivity target;

  public QcodeShowActivity_ViewBinding(QcodeShowActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QcodeShowActivity_ViewBinding(QcodeShowActivity target, View source) {
    this.target = target;

    target.ivQrcodeShow = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_show, "field 'ivQrcodeShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    QcodeShowActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcodeShow = null;
  }
}
