/*
 * Looks up each view EyxzFragment binds by id in the given root and assigns it to the matching
 * field of the target; unbind clears those fields again. Utils.findRequiredViewAsType throws if an
 * id is missing or has the wrong type, naming the field in the message. A binding can be unbound
 * only once; a second unbind call throws IllegalStateException.
 */
package com.brisavel.edu.app.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class EyxzFragment_ViewBinding implements Unbinder {
    private EyxzFragment target;

    public EyxzFragment_ViewBinding(EyxzFragment target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.imgArticleShare = Utils.findRequiredViewAsType(source, R.id.img_article_share, "field 'imgArticleShare'", ImageView.class);
        target.tvHeaderShare = Utils.findRequiredViewAsType(source, R.id.tv_header_share, "field 'tvHeaderShare'", TextView.class);
        target.tvHeaderDistrict = Utils.findRequiredViewAsType(source, R.id.tv_header_district, "field 'tvHeaderDistrict'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.jiezouHeader = Utils.findRequiredViewAsType(source, R.id.jiezou_header, "field 'jiezouHeader'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listfragment, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        EyxzFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before its fields are cleared, so a repeated unbind hits the check
        // above instead of clearing them again.
        this.target = null;

        target.backIv = null;
        target.imgArticleShare = null;
        target.tvHeaderShare = null;
        target.tvHeaderDistrict = null;
        target.titleTv = null;
        target.jiezouHeader = null;
        target.listView = null;
    }
}
