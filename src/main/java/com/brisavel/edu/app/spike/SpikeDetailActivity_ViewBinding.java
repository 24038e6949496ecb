/*
 * Binds SpikeDetailActivity's annotated view fields to views found by id, and sends taps on the
 * back image, share image and buy row to the activity's onViewClicked. Each required lookup throws
 * with the quoted description if the id is absent or the view's type differs. unbind nulls every
 * field and removes the three click listeners.
 */
package com.brisavel.edu.app.spike;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brisavel.edu.app.R;

public class SpikeDetailActivity_ViewBinding implements Unbinder {
  private SpikeDetailActivity target;

  private View view7f090125;

  private View view7f090129;

  private View view7f090126;

  /**
   * Uses the activity window's decor view as the search root, so the ids are looked up in the
   * whole window content; the content view must already be set.
   */
  public SpikeDetailActivity_ViewBinding(SpikeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpikeDetailActivity_ViewBinding(final SpikeDetailActivity target, View source) {
    this.target = target;

    View view;
    // All three clickable views pass themselves to the same onViewClicked, so the tapped view is
    // known only from that argument.
    view = Utils.findRequiredView(source, R.id.content_back_img, "field 'contentBackImg' and method 'onViewClicked'");
    target.contentBackImg = Utils.castView(view, R.id.content_back_img, "field 'contentBackImg'", ImageView.class);
    // Each clickable view is held in its own field so that unbind can detach its listener.
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_share_img, "field 'contentShareImg' and method 'onViewClicked'");
    target.contentShareImg = Utils.castView(view, R.id.content_share_img, "field 'contentShareImg'", ImageView.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eyxzTopRela = Utils.findRequiredViewAsType(source, R.id.eyxz_top_rela, "field 'eyxzTopRela'", RelativeLayout.class);
    target.eyxzContentTitleTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_title_tv, "field 'eyxzContentTitleTv'", TextView.class);
    target.eyxzContentRsTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_rs_tv, "field 'eyxzContentRsTv'", TextView.class);
    // Despite its field name, this view is bound as a WebView, so the layout view must be one.
    target.eyxzContentContentTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_content_tv, "field 'eyxzContentContentTv'", WebView.class);
    target.eyxzContentDzTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_dz_tv, "field 'eyxzContentDzTv'", TextView.class);
    // The field eyxzContenthoneTv is bound to the id eyxz_content_phone_tv.
    target.eyxzContenthoneTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_phone_tv, "field 'eyxzContenthoneTv'", TextView.class);
    target.contentTab = Utils.findRequiredViewAsType(source, R.id.content_tab, "field 'contentTab'", XTabLayout.class);
    target.contentMoneyTv = Utils.findRequiredViewAsType(source, R.id.content_money_tv, "field 'contentMoneyTv'", TextView.class);
    target.contentTaocanTv = Utils.findRequiredViewAsType(source, R.id.content_taocan_tv, "field 'contentTaocanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_buy_linear, "field 'contentBuyLinear' and method 'onViewClicked'");
    target.contentBuyLinear = Utils.castView(view, R.id.content_buy_linear, "field 'contentBuyLinear'", LinearLayout.class);
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names differ from ids here: detailRemark uses tc_xlmd_content_tv and Remark uses
    // tc_xq_content_tv.
    target.detailRemark = Utils.findRequiredViewAsType(source, R.id.tc_xlmd_content_tv, "field 'detailRemark'", TextView.class);
    target.Remark = Utils.findRequiredViewAsType(source, R.id.tc_xq_content_tv, "field 'Remark'", TextView.class);
  }

  @Override
  public void unbind() {
    SpikeDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentBackImg = null;
    target.contentShareImg = null;
    target.eyxzTopRela = null;
    target.eyxzContentTitleTv = null;
    target.eyxzContentRsTv = null;
    target.eyxzContentContentTv = null;
    target.eyxzContentDzTv = null;
    target.eyxzContenthoneTv = null;
    target.contentTab = null;
    target.contentMoneyTv = null;
    target.contentTaocanTv = null;
    target.contentBuyLinear = null;
    target.detailRemark = null;
    target.Remark = null;

    // Listeners are removed after the fields are nulled; the three view references are kept for
    // this step alone.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
  }
}
