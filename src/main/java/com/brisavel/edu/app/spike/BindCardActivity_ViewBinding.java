/*
 * Connects the activity's view fields to views in its layout and clears them again. The
 * constructor looks up every id listed by @BindView under the given root and fails as soon as a
 * view is missing or has the wrong type; unbind sets the same fields back to null. Each field here
 * has to match a @BindView field in the activity, so adding, removing or renaming one there needs
 * the same change here.
 */
package com.brisavel.edu.app.spike;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lib.utils.widget.LoadingView;

public class BindCardActivity_ViewBinding implements Unbinder {
  /**
   * Kept from binding until unbind; null afterwards marks this binding as cleared.
   */
  private BindCardActivity target;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent under the
    // root or the view cannot be cast; the quoted field name appears in that message.
    target.ll_realName = Utils.findRequiredViewAsType(source, R.id.ll_realName, "field 'll_realName'", LinearLayout.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TitileLayout.class);
    target.imgLeft1 = Utils.findRequiredViewAsType(source, R.id.img_left1, "field 'imgLeft1'", ImageView.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.rbZf = Utils.findRequiredViewAsType(source, R.id.rb_zf, "field 'rbZf'", RadioButton.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.layTj = Utils.findRequiredViewAsType(source, R.id.lay_tj, "field 'layTj'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etname, "field 'etName'", EditText.class);
    target.tvUserdesc = Utils.findRequiredViewAsType(source, R.id.tv_userdesc, "field 'tvUserdesc'", TextView.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.rlZf = Utils.findRequiredViewAsType(source, R.id.rl_zf, "field 'rlZf'", RelativeLayout.class);
    target.igCheck = Utils.findRequiredViewAsType(source, R.id.ig_check, "field 'igCheck'", ImageView.class);
    target.llMycheck = Utils.findRequiredViewAsType(source, R.id.ll_mycheck, "field 'llMycheck'", LinearLayout.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every view field reads null; activity code that can still run, such as the
    // countdown listener, checks btnCode for null before using it.
    target.ll_realName = null;
    target.txTitle = null;
    target.imgLeft1 = null;
    target.rbWx = null;
    target.imgLeft = null;
    target.rbZf = null;
    target.etInput = null;
    target.layTj = null;
    target.etAccount = null;
    target.etCard = null;
    target.etName = null;
    target.tvUserdesc = null;
    target.rlWx = null;
    target.rlZf = null;
    target.igCheck = null;
    target.llMycheck = null;
    target.loadingV = null;
    target.tvYzm = null;
    target.btnCode = null;
    target.tvMax = null;
  }
}
