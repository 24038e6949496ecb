/*
 * Wires eighteen views of the MyLiveActivity layout into the matching activity fields and releases
 * them later. Construction resolves each id under a root view and assigns the typed view. unbind
 * is then called once, setting every field back to null so the activity no longer holds views
 * after its layout is gone.
 */
package com.brisavel.edu.app.im.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.CircleImageView;

public class MyLiveActivity_ViewBinding implements Unbinder {
  private MyLiveActivity target;

  @UiThread
  public MyLiveActivity_ViewBinding(MyLiveActivity target) {
    // With the decor view as root, setContentView must run before binding; MyLiveActivity calls
    // ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveActivity_ViewBinding(MyLiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is of another class; the
    // quoted field name appears in that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The layout's views must be LineChart here and CircleImageView for ivMylivePic, or subclasses
    // of them, for the typed lookup to succeed.
    target.linehart = Utils.findRequiredViewAsType(source, R.id.linehart, "field 'linehart'", LineChart.class);
    target.re_lubo = Utils.findRequiredViewAsType(source, R.id.re_lubo, "field 're_lubo'", RelativeLayout.class);
    target.layLive = Utils.findRequiredViewAsType(source, R.id.lay_live, "field 'layLive'", LinearLayout.class);
    target.layFan = Utils.findRequiredViewAsType(source, R.id.lay_fan, "field 'layFan'", LinearLayout.class);
    target.layTeacherjj = Utils.findRequiredViewAsType(source, R.id.lay_teacherjj, "field 'layTeacherjj'", LinearLayout.class);
    target.layJg = Utils.findRequiredViewAsType(source, R.id.lay_jg, "field 'layJg'", LinearLayout.class);
    target.layLivegg = Utils.findRequiredViewAsType(source, R.id.lay_livegg, "field 'layLivegg'", LinearLayout.class);
    target.tvMyliveName = Utils.findRequiredViewAsType(source, R.id.tv_mylive_name, "field 'tvMyliveName'", TextView.class);
    target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fan_num, "field 'tvFanNum'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMyOrange = Utils.findRequiredViewAsType(source, R.id.ll_my_orange, "field 'llMyOrange'", LinearLayout.class);
    target.ivMylivePic = Utils.findRequiredViewAsType(source, R.id.iv_mylive_pic, "field 'ivMylivePic'", CircleImageView.class);
    target.myRecycleZhibo = Utils.findRequiredViewAsType(source, R.id.my_recycle_zhibo, "field 'myRecycleZhibo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveActivity target = this.target;
    // A second unbind fails here, because the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the activity object itself may still be
    // referenced.
    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.rlTop = null;
    target.linehart = null;
    target.re_lubo = null;
    target.layLive = null;
    target.layFan = null;
    target.layTeacherjj = null;
    target.layJg = null;
    target.layLivegg = null;
    target.tvMyliveName = null;
    target.tvFanNum = null;
    target.tvVideoNum = null;
    target.tvMoney = null;
    target.llMyOrange = null;
    target.ivMylivePic = null;
    target.myRecycleZhibo = null;
  }
}
