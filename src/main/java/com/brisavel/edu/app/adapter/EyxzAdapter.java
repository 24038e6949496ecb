/*
 * Feeds a ListView with service items, one eyxz_item row each. A row shows a name, a served-people
 * count, HTML-formatted SKU text and a rounded, center-cropped image loaded by Glide. Rows are
 * reused through a holder kept in each view's tag. Each item's image path is appended to a fixed
 * base URL.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.EyxzBeanNew;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EyxzAdapter extends BaseAdapter {
    private Context              context;
    private LayoutInflater       inflater;
    /**
     * The constructor replaces this empty default with whatever it receives, including null.
     */
    private List<EyxzBeanNew.ObjBean> data = new ArrayList<>();

    public EyxzAdapter(Context context, List<EyxzBeanNew.ObjBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the item bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters of eyxz_item are ignored.
            convertView = inflater.inflate(R.layout.eyxz_item, null);
            holder = new ViewHolder();
            holder.item_rl1 = (ImageView) convertView.findViewById(R.id.zrcs_img);
            holder.titleTv = (TextView) convertView.findViewById(R.id.eyxz_zrcs_title_tv);
            holder.rs_tv = (TextView) convertView.findViewById(R.id.eyxz_zrcs_rs_tv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.eyxz_zrcs_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogUtil.d(data.get(position).getName());
        holder.titleTv.setText(data.get(position).getName());
        // Appending an empty string makes the value a String, so setText shows it as text; a bare
        // int would instead be read as a string resource id.
        holder.rs_tv.setText(data.get(position).getServePeopleNumber()+"");
        // Html.fromHtml renders markup in the SKU name as styled text instead of showing the tags.
        holder.contentTv.setText(Html.fromHtml(data.get(position).getSkuName()));
        // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the already
        // cropped bitmap. DiskCacheStrategy.ALL stores both the source and the transformed image
        // on disk. dontAnimate shows the result without a transition.
        Glide.with(context).load("http://app.edu-images.example/musicProject" + data.get(position).getImgs())
                .transform(new CenterCrop(),
                        new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.item_rl1);


        return convertView;
    }

    private class ViewHolder {
        private ImageView item_rl1;
        private TextView  titleTv;// 课程标题
        private TextView  rs_tv;// 服务人数
        private TextView  contentTv;// 课程类型
    }
}
