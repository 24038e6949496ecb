/*
 * Copies InComeActivity's twelve layout views into its fields by id and nulls each again on
 * unbind. These are the header, avatar, name and text fields, the totals, and the line chart.
 */
package com.brisavel.edu.app.im.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.CircleImageView;

public class InComeActivity_ViewBinding implements Unbinder {
    private InComeActivity target;

    /**
     * Uses the activity window's decor view as the root to search for the views.
     */
    public InComeActivity_ViewBinding(InComeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or the view has an unexpected type. A layout that
     * lacks one of these views therefore fails as soon as the screen binds, not later when the
     * field is used.
     */
    public InComeActivity_ViewBinding(InComeActivity target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvPName = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tvPName'", TextView.class);
        target.tvPTixian = Utils.findRequiredViewAsType(source, R.id.tv_p_tixian, "field 'tvPTixian'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvAllnum = Utils.findRequiredViewAsType(source, R.id.tv_allnum, "field 'tvAllnum'", TextView.class);
        target.tvGoumainnum = Utils.findRequiredViewAsType(source, R.id.tv_goumainnum, "field 'tvGoumainnum'", TextView.class);
        target.tvAllshouyi = Utils.findRequiredViewAsType(source, R.id.tv_allshouyi, "field 'tvAllshouyi'", TextView.class);
        target.lcMyshouyi = Utils.findRequiredViewAsType(source, R.id.lc_myshouyi, "field 'lcMyshouyi'", LineChart.class);
    }

    @Override
    public void unbind() {
        InComeActivity target = this.target;
        // target is nulled right after this check, so only the first unbind call clears the fields
        // and any later call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.llSeach = null;
        target.rlTop = null;
        target.civAvatar = null;
        target.tvPName = null;
        target.tvPTixian = null;
        target.tvDesc = null;
        target.tvAllnum = null;
        target.tvGoumainnum = null;
        target.tvAllshouyi = null;
        target.lcMyshouyi = null;
    }
}
