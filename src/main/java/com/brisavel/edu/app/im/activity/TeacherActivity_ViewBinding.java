/*
 * Fills every view field of a TeacherActivity from a layout root and clears those fields again on
 * unbind. The constructor looks up each view by id with Utils.findRequiredViewAsType, which fails
 * if an id is absent or its view has a different type, so the layout must contain all of them. The
 * binding keeps a reference to the activity until unbind, which nulls the same fields and may be
 * called only once.
 */
package com.brisavel.edu.app.im.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lib.utils.widget.NoScrollListView;

public class TeacherActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private TeacherActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs or no ids will be found.
   */
  public TeacherActivity_ViewBinding(TeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup's description string names the target field, so a failed lookup reports which
   * field's view is missing or has the wrong type. Each class argument must also be assignable to
   * the field's declared type in TeacherActivity.
   */
  public TeacherActivity_ViewBinding(TeacherActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.imgSexRight = Utils.findRequiredViewAsType(source, R.id.img_sex_right, "field 'imgSexRight'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", EditText.class);
    // rl_age is looked up as a LinearLayout while the other rl_ rows are RelativeLayout, so the
    // layout must declare this one as a LinearLayout.
    target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rlAge'", LinearLayout.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    target.edYzm = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'edYzm'", EditText.class);
    target.rlYzm = Utils.findRequiredViewAsType(source, R.id.rl_yzm, "field 'rlYzm'", RelativeLayout.class);
    target.imgXuekeRight = Utils.findRequiredViewAsType(source, R.id.img_xueke_right, "field 'imgXuekeRight'", ImageView.class);
    target.tvXueke = Utils.findRequiredViewAsType(source, R.id.tv_xueke, "field 'tvXueke'", TextView.class);
    target.rlXueke = Utils.findRequiredViewAsType(source, R.id.rl_xueke, "field 'rlXueke'", RelativeLayout.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    // These two fields take ids whose names differ from the field names, so searching the layout
    // by field name will not find them.
    target.ivCardZ = Utils.findRequiredViewAsType(source, R.id.iv_card_zhengmian, "field 'ivCardZ'", ImageView.class);
    target.ivCardB = Utils.findRequiredViewAsType(source, R.id.iv_card_fanmian, "field 'ivCardB'", ImageView.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.tvKb = Utils.findRequiredViewAsType(source, R.id.tv_kb, "field 'tvKb'", TextView.class);
    target.tvTTj = Utils.findRequiredViewAsType(source, R.id.tv_t_tj, "field 'tvTTj'", TextView.class);
    target.tvSexTitle = Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'tvSexTitle'", TextView.class);
    target.edInd = Utils.findRequiredViewAsType(source, R.id.ed_ind, "field 'edInd'", EditText.class);
    // NoScrollListView comes from the project's widget library, and the layout must use that class
    // or a subclass of it.
    target.nslvKeshi = Utils.findRequiredViewAsType(source, R.id.nslv_keshi, "field 'nslvKeshi'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared so the nulling below still
    // reaches the activity; a second call finds null and throws IllegalStateException.
    TeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so TeacherActivity code
    // that runs after unbind sees null for all of them.
    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.rlTop = null;
    target.tvName = null;
    target.rlName = null;
    target.imgSexRight = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvAge = null;
    target.rlAge = null;
    target.tvLeftTitle = null;
    target.etPhone = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvYzm = null;
    target.edYzm = null;
    target.rlYzm = null;
    target.imgXuekeRight = null;
    target.tvXueke = null;
    target.rlXueke = null;
    target.rlCard = null;
    target.ivCardZ = null;
    target.ivCardB = null;
    target.checkBox1 = null;
    target.tvKb = null;
    target.tvTTj = null;
    target.tvSexTitle = null;
    target.edInd = null;
    target.nslvKeshi = null;
  }
}
