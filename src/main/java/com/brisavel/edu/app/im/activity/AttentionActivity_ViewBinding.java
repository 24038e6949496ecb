/*
 * Binds AttentionActivity's six layout views by id under a root view and clears them on unbind.
 * The fields it writes are package-private in AttentionActivity, so this class has to share that
 * package.
 */
package com.brisavel.edu.app.im.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  public AttentionActivity_ViewBinding(AttentionActivity target) {
    // Searching the decor view means every id below must exist somewhere in the activity's layout;
    // otherwise binding fails and the error names the quoted field.
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    // The target is kept only so that unbind can reach the activity's fields.
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlvAttention = Utils.findRequiredViewAsType(source, R.id.rlv_attention, "field 'rlvAttention'", RecyclerView.class);
    target.trlAttention = Utils.findRequiredViewAsType(source, R.id.trl_attention, "field 'trlAttention'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released with the layout; the activity must not use
    // them after this.
    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.rlTop = null;
    target.rlvAttention = null;
    target.trlAttention = null;
  }
}
