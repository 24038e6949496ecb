/*
 * Connects LiveInfoActivity's twenty-two annotated view fields to views found by id, and sets them
 * all back to null on unbind. The one-argument constructor searches the activity's decor view,
 * while the other searches any root view it is given. Binding must happen after the layout is set,
 * since every lookup is required. unbind can run once, and a second call throws
 * IllegalStateException.
 */
package com.brisavel.edu.app.im.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lib.utils.widget.LoadingView;

public class LiveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private LiveInfoActivity target;

  public LiveInfoActivity_ViewBinding(LiveInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveInfoActivity_ViewBinding(LiveInfoActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once, naming the quoted field, when the id is missing or the
    // view is not of the given class; subclasses of that class are accepted.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // viewJg is declared as a plain View, so the untyped lookup is enough and no class check is
    // done.
    target.viewJg = Utils.findRequiredView(source, R.id.view_jg, "field 'viewJg'");
    target.edPostTitle = Utils.findRequiredViewAsType(source, R.id.ed_post_title, "field 'edPostTitle'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvPostStartTime = Utils.findRequiredViewAsType(source, R.id.tv_post_startTime, "field 'tvPostStartTime'", TextView.class);
    target.tvPostSubjectLeft = Utils.findRequiredViewAsType(source, R.id.tv_post_subject_left, "field 'tvPostSubjectLeft'", TextView.class);
    target.tvRightQws = Utils.findRequiredViewAsType(source, R.id.tv_right_qws, "field 'tvRightQws'", TextView.class);
    target.tvPostSubject = Utils.findRequiredViewAsType(source, R.id.tv_post_subject, "field 'tvPostSubject'", TextView.class);
    target.tvPostClasshourLeft = Utils.findRequiredViewAsType(source, R.id.tv_post_classhour_left, "field 'tvPostClasshourLeft'", TextView.class);
    target.tvPostClasshour = Utils.findRequiredViewAsType(source, R.id.tv_post_classhour, "field 'tvPostClasshour'", TextView.class);
    target.tvPostPriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_post_price_left, "field 'tvPostPriceLeft'", TextView.class);
    target.tvPostPrice = Utils.findRequiredViewAsType(source, R.id.tv_post_price, "field 'tvPostPrice'", TextView.class);
    target.tvLeftNote = Utils.findRequiredViewAsType(source, R.id.tv_left_note, "field 'tvLeftNote'", TextView.class);
    target.etJianjie = Utils.findRequiredViewAsType(source, R.id.et_jianjie, "field 'etJianjie'", TextView.class);
    target.tvJianjieNum = Utils.findRequiredViewAsType(source, R.id.tv_jianjie_num, "field 'tvJianjieNum'", TextView.class);
    target.ivCardFm = Utils.findRequiredViewAsType(source, R.id.iv_card_fm, "field 'ivCardFm'", ImageView.class);
    target.tvTTj = Utils.findRequiredViewAsType(source, R.id.tv_t_tj, "field 'tvTTj'", TextView.class);
    // The loading overlay that starting a live session shows and hides, bound like the other
    // views.
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
  }

  @Override
  public void unbind() {
    LiveInfoActivity target = this.target;
    // Guards against a second unbind. The target is read into a local first so the field can be
    // cleared before the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, and any later use of these
    // fields would see null.
    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.rlTop = null;
    target.viewJg = null;
    target.edPostTitle = null;
    target.tvPostTime = null;
    target.imgRight = null;
    target.tvPostStartTime = null;
    target.tvPostSubjectLeft = null;
    target.tvRightQws = null;
    target.tvPostSubject = null;
    target.tvPostClasshourLeft = null;
    target.tvPostClasshour = null;
    target.tvPostPriceLeft = null;
    target.tvPostPrice = null;
    target.tvLeftNote = null;
    target.etJianjie = null;
    target.tvJianjieNum = null;
    target.ivCardFm = null;
    target.tvTTj = null;
    target.loadingV = null;
  }
}
