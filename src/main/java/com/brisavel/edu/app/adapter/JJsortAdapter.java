/*
 * Feeds a list-style view with JJShopSort.ObjBean entries, one jj_shopsort_item row per bean.
 * getView recycles rows through a tagged ViewHolder. It then sets the subject label on a fixed
 * background and loads the image by appending the bean's relative path to a fixed server prefix.
 * It also fills in the title and a learner count. The adapter also keeps an item click listener
 * handed in through setOnItemClickListener.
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
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.JJShopSort;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;

import java.util.ArrayList;
import java.util.List;

public class JJsortAdapter extends BaseAdapter {

    private ICacheUser cacheUser;

    private Context context;
    private List<JJShopSort.ObjBean> data = new ArrayList<>();
    private LayoutInflater inflater;

    public JJsortAdapter(Context context, List<JJShopSort.ObjBean> data) {
        this.context = context;
        // The list is stored exactly as passed, with no null fallback, so a non-null list is
        // required before getCount calls size on it.
        this.data = data;
        cacheUser = new MmkvCache();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the bean at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            // No parent is passed, so the inflater has no parent from which to build layout params
            // for the root element.
            convertView = inflater.inflate(R.layout.jj_shopsort_item, null);
            holder = new ViewHolder();

            holder.iv = convertView.findViewById(R.id.img_ss_tp);
            holder.ll_xueke = convertView.findViewById(R.id.ll_xueke);
            holder.xueke = convertView.findViewById(R.id.xueke);
            holder.tv_desc = convertView.findViewById(R.id.tv_ss_desc);
            holder.tv_desc2 = convertView.findViewById(R.id.tv_ss_desc2);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        JJShopSort.ObjBean bean = data.get(i);
        // The background is reapplied on every bind, so a recycled row shows it no matter what was
        // set before.
        holder.ll_xueke.setBackgroundResource(R.mipmap.jj_helf_shape);
        holder.xueke.setText(bean.getSubjectName());

        // The bean's relative image path is joined to a fixed server prefix. Disk caching is off,
        // so an image not held in Glide's memory cache is fetched again. dontAnimate skips the
        // fade when a recycled row switches images.
        Glide.with(context).load("http://app.musicedu.example/musicProject"+bean.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(holder.iv);
        // A fixed suffix follows the learner count, e.g. 120 becomes "120人种草".
        holder.tv_desc2.setText(bean.getLearningNum()+"人种草");
        holder.tv_desc.setText(bean.getTitle());

        return convertView;
    }

    private class ViewHolder{
        private ImageView iv;
        private LinearLayout ll_xueke;
        private TextView xueke;
        private TextView tv_desc;
        private TextView tv_desc2;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback shape that takes the clicked view and its row position.
     */
    public interface OnItemClickListener{
        void onItemClick(View v, int pos);
    }
}
