/*
 * Binds LivePostActivity's annotated view fields to the views in its layout, and clears them
 * again. The one-argument constructor looks the views up in the window's decor view, so it must
 * run after setContentView. Each lookup is required: a missing id or a view of another type makes
 * construction fail, and the error message names the field. unbind may run only once, because the
 * stored target is dropped first and a second call throws.
 */
package com.brisavel.edu.app.im.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lib.utils.widget.LoadingView;

public class LivePostActivity_ViewBinding implements Unbinder {
  private LivePostActivity target;

  public LivePostActivity_ViewBinding(LivePostActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public LivePostActivity_ViewBinding(LivePostActivity target, View source) {
    this.target = target;

    // Each line checks that the id exists and casts the view to the field's type. The quoted field
    // name is used only in the error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.edPostTitle = Utils.findRequiredViewAsType(source, R.id.ed_post_title, "field 'edPostTitle'", EditText.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvPostStartTime = Utils.findRequiredViewAsType(source, R.id.tv_post_startTime, "field 'tvPostStartTime'", TextView.class);
    target.reTime = Utils.findRequiredViewAsType(source, R.id.re_time, "field 'reTime'", RelativeLayout.class);
    target.tvPostSubjectLeft = Utils.findRequiredViewAsType(source, R.id.tv_post_subject_left, "field 'tvPostSubjectLeft'", TextView.class);
    target.tvRightQws = Utils.findRequiredViewAsType(source, R.id.tv_right_qws, "field 'tvRightQws'", TextView.class);
    target.tvPostSubject = Utils.findRequiredViewAsType(source, R.id.tv_post_subject, "field 'tvPostSubject'", TextView.class);
    target.tvPostClasshourLeft = Utils.findRequiredViewAsType(source, R.id.tv_post_classhour_left, "field 'tvPostClasshourLeft'", TextView.class);
    target.tvPostClasshour = Utils.findRequiredViewAsType(source, R.id.tv_post_classhour, "field 'tvPostClasshour'", TextView.class);
    target.tvPostPriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_post_price_left, "field 'tvPostPriceLeft'", TextView.class);
    target.tvPostPrice = Utils.findRequiredViewAsType(source, R.id.tv_post_price, "field 'tvPostPrice'", TextView.class);
    target.tvLeftNote = Utils.findRequiredViewAsType(source, R.id.tv_left_note, "field 'tvLeftNote'", TextView.class);
    target.etJianjie = Utils.findRequiredViewAsType(source, R.id.et_jianjie, "field 'etJianjie'", EditText.class);
    target.tvJianjieNum = Utils.findRequiredViewAsType(source, R.id.tv_jianjie_num, "field 'tvJianjieNum'", TextView.class);
    target.ivCardFm = Utils.findRequiredViewAsType(source, R.id.iv_card_fm, "field 'ivCardFm'", ImageView.class);
    target.tvTTj = Utils.findRequiredViewAsType(source, R.id.tv_t_tj, "field 'tvTTj'", TextView.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.ivCamre = Utils.findRequiredViewAsType(source, R.id.iv_camre, "field 'ivCamre'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and nulled before the fields are cleared, so a repeated call fails at
    // the check instead of clearing fields again.
    LivePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even if the activity object lives
    // on.
    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.rlTop = null;
    target.edPostTitle = null;
    target.tvPostTime = null;
    target.imgRight = null;
    target.tvPostStartTime = null;
    target.reTime = null;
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
    target.ivCamre = null;
  }
}
