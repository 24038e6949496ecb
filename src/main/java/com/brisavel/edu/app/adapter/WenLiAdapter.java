/*
 * Supplies JJShopSort.ObjBean items to a list widget through BaseAdapter, filling wen_li_item rows
 * with a course image and a teacher portrait loaded by Glide, plus the title, teacher name, two
 * subject labels and the formatted creation time. Recycled rows reuse a ViewHolder kept in the
 * view's tag. Image paths in the beans are relative and are appended to a fixed base address
 * before loading.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.JJShopSort;
import com.brisavel.edu.app.util.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WenLiAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getCount works when the constructor receives null.
     */
    private List<JJShopSort.ObjBean> data = new ArrayList<>();
    private final SimpleDateFormat sdf;

    public List<JJShopSort.ObjBean> getData() {
        return data;
    }

    public void setData(List<JJShopSort.ObjBean> data) {
        // There is no null check and no notifyDataSetChanged here; the caller must pass a list and
        // refresh the widget itself.
        this.data = data;
    }

    public WenLiAdapter(Context mContext, List<JJShopSort.ObjBean> data) {
        this.mContext = mContext;
        if (data != null) {
            this.data = data;
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; callers need getData().get(position) to reach
        // the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View v;
        if (convertView == null) {
            // Inflating against parent without attaching applies the layout parameters meant for
            // that parent, while the list widget attaches the row itself.
            v = inflater.inflate(R.layout.wen_li_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_kecheng = v.findViewById(R.id.iv_kecheng);
            viewHolder.iv_teacher_head = v.findViewById(R.id.iv_teacher_head);
            viewHolder.kecheng_name = (TextView) v.findViewById(R.id.kecheng_name);
            viewHolder.tv_teach_name = (TextView) v.findViewById(R.id.tv_teach_name);
            viewHolder.ll_buy = (LinearLayout) v.findViewById(R.id.ll_buy);
            viewHolder.xueke = (TextView) v.findViewById(R.id.xueke);
            viewHolder.tv_teach_type = (TextView) v.findViewById(R.id.tv_teach_type);
            viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }
        JJShopSort.ObjBean objBean = data.get(position);
        // CenterCrop runs before GlideRoundTransform, so corners are rounded on the already
        // cropped bitmap. DiskCacheStrategy.ALL keeps both the source and the transformed result
        // on disk, and dontAnimate stops a fade-in each time a recycled row is rebound.
        Glide.with(mContext).
                load("http://media.example/musicProject" + objBean.getImgUrl()).
                transform(new CenterCrop(), new GlideRoundTransform(mContext)).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                dontAnimate().
                into(viewHolder.iv_kecheng);

        // Uses the same request chain as the course image, this time for the teacher portrait.
        Glide.with(mContext).
                load("http://media.example/musicProject" + objBean.getTeacherHeadPortrait()).
                transform(new CenterCrop(), new GlideRoundTransform(mContext)).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                dontAnimate().
                into(viewHolder.iv_teacher_head);
        viewHolder.kecheng_name.setText(objBean.getTitle());
        viewHolder.tv_teach_name.setText(objBean.getTeacherName());
        viewHolder.xueke.setText(objBean.getSubjectName());
        viewHolder.tv_teach_type.setText(objBean.getTeacherSubjectName());
        // The shared formatter gives the creation time the same date-time pattern in every row.
        String formatStr = sdf.format(objBean.getCreateTime());
        viewHolder.tv_time.setText("时间：" + formatStr);
        return v;
    }

    private class ViewHolder {
        public ImageView iv_kecheng;
        public ImageView iv_teacher_head;
        public TextView kecheng_name;
        public TextView tv_teach_name;
        public LinearLayout ll_buy;
        public TextView tv_time;
        public TextView xueke;
        public TextView tv_teach_type;
    }
}
