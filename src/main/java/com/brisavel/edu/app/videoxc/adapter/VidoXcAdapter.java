/*
 * Lists VideoXc items as rows holding one rounded cover image, building on the app's BaseAdapter,
 * which calls createView and fillView. Each row's root view carries its VideoXc under the tag key
 * R.layout.video_xc_item. One shared click listener forwards the tapped view to the listener set
 * through setOnItemViewClickedListener, which reads the item back from that tag.
 */
package com.brisavel.edu.app.videoxc.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.videoxc.model.VideoXc;
import com.lib.utils.ScreenUtil;

public class VidoXcAdapter extends BaseAdapter<VideoXc, VidoXcAdapter.ItemHolder> {

    private Context context;
    private float titleMaxWidth;
    private FrgManager.OnItemViewClickedListener onItemViewClickedListener;

    public VidoXcAdapter(Context context) {
        super(context);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity; any other context throws ClassCastException here.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080 px wide display at density 3 loses 170 dp = 510 px, giving 570 px.
        titleMaxWidth = dm.widthPixels - ScreenUtil.getPixels(TypedValue.COMPLEX_UNIT_DIP, 170.0F);
    }

    @Override
    public void setOnItemViewClickedListener(FrgManager.OnItemViewClickedListener listener) {
        onItemViewClickedListener = listener;
    }

    /**
     * 条目点击监听
     */
    View.OnClickListener onEnterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != onItemViewClickedListener) {
                onItemViewClickedListener.onClicked(view);
            }
        }
    };

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = new ItemHolder();
        // A fresh row is inflated on each call. The holder is stored as the view's unkeyed tag,
        // separate from the keyed tag fillView adds.
        convertView = mInflater.inflate(R.layout.video_xc_item, null);
        itemHolder.paizi_iv = ((ImageView) convertView.findViewById(R.id.paizi_iv));
        itemHolder.rootView = convertView;
        convertView.setTag(itemHolder);
        return convertView;
    }

    @Override
    protected void fillView(int position, VideoXc videoXc, ItemHolder itemHolder) {
        // Stores the item under a key so it does not overwrite the unkeyed ItemHolder tag set in
        // createView.
        itemHolder.rootView.setTag(R.layout.video_xc_item, videoXc);
        itemHolder.rootView.setOnClickListener(onEnterClickListener);
        itemHolder.paizi_iv.setVisibility(View.VISIBLE);
        // The image is center-cropped before rounding; DiskCacheStrategy.ALL caches both source
        // and transformed images, and dontAnimate skips Glide's fade-in.
        Glide.with(context)
                .load("http://app.video-edu.example/musicProject" + videoXc.getImgUrl())
                .transform(new CenterCrop(), new GlideRoundTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(itemHolder.paizi_iv);
    }

    class ItemHolder {
        ImageView paizi_iv;
        View rootView;
    }
}
