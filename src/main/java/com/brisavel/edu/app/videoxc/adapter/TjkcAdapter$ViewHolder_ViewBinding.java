/*
 * Binds the six views of a TjkcAdapter row to its ViewHolder fields and clears them again. The
 * constructor looks up each view by id in the row and casts it, and unbind nulls the same fields
 * so the holder no longer references the views.
 */
package com.brisavel.edu.app.videoxc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class TjkcAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TjkcAdapter.ViewHolder target;

    public TjkcAdapter$ViewHolder_ViewBinding(TjkcAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text only names the field in that error message.
        target.itemTjkcHeadImg = Utils.findRequiredViewAsType(source, R.id.item_tjkc_head_img, "field 'itemTjkcHeadImg'", ImageView.class);
        target.tjgkKcmcNameTv = Utils.findRequiredViewAsType(source, R.id.tjgk_kcmc_name_tv, "field 'tjgkKcmcNameTv'", TextView.class);
        target.tjgkNameTv = Utils.findRequiredViewAsType(source, R.id.tjgk_name_tv, "field 'tjgkNameTv'", TextView.class);
        target.tjgkKsTv = Utils.findRequiredViewAsType(source, R.id.tjgk_ks_tv, "field 'tjgkKsTv'", TextView.class);
        target.tjgkPeopleTv = Utils.findRequiredViewAsType(source, R.id.tjgk_people_tv, "field 'tjgkPeopleTv'", TextView.class);
        target.ivFire = Utils.findRequiredViewAsType(source, R.id.iv_fire, "field 'ivFire'", ImageView.class);
    }

    @Override
    public void unbind() {
        TjkcAdapter.ViewHolder target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTjkcHeadImg = null;
        target.tjgkKcmcNameTv = null;
        target.tjgkNameTv = null;
        target.tjgkKsTv = null;
        target.tjgkPeopleTv = null;
        target.ivFire = null;
    }
}
