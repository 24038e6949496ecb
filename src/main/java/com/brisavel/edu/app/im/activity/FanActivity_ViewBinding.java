/*
 * Copies FanActivity's six layout views into its fields by id and nulls them again on unbind. The
 * one-argument constructor searches the activity window's decor view.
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

public class FanActivity_ViewBinding implements Unbinder {
    private FanActivity target;

    public FanActivity_ViewBinding(FanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is missing or the view has the wrong type. A layout
     * change therefore fails here, at bind time.
     */
    public FanActivity_ViewBinding(FanActivity target, View source) {
        this.target = target;

        target.rlvFan = Utils.findRequiredViewAsType(source, R.id.rlv_fan, "field 'rlvFan'", RecyclerView.class);
        target.trlFan = Utils.findRequiredViewAsType(source, R.id.trl_fan, "field 'trlFan'", TwinklingRefreshLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FanActivity target = this.target;
        // target is cleared below, so calling unbind a second time throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvFan = null;
        target.trlFan = null;
        target.llBack = null;
        target.tvTitle = null;
        target.llSeach = null;
        target.rlTop = null;
    }
}
