/*
 * Shows a list of teachers in a RecyclerView, with one item_teacher row each holding a rounded
 * avatar, the full name and an introduction. onBindViewHolder stores the row's position as the tag
 * of the status text and sends taps on it to the adapter's own onClick. onClick then hands the
 * view and that position to the listener set with setOnItemClickListener. Only the status text is
 * wired for clicks here. The list is held by reference, so callers change it and then notify the
 * adapter.
 */
package com.brisavel.edu.app.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.bean.TeacherList;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.brisavel.edu.app.widget.CircleImageView;

import java.util.List;

public class ManagerTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<TeacherList.ObjBean> bankList;
    private Context context;

    public ManagerTeacherAdapter(List<TeacherList.ObjBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopViewHolder myHolder = (TopViewHolder) holder;

        String uri = "";
        // A non-empty image value that contains "http" is used as a full URL. Anything else,
        // including an empty string, is appended to a fixed base URL, so "/a.jpg" becomes the base
        // followed by "/a.jpg".
        if (bankList.get(position).getImg().length() > 0 && bankList.get(position).getImg().contains("http")) {
             uri = bankList.get(position).getImg();
        } else {
            uri = "http://app.example/musicProject" + bankList.get(position).getImg();
        }
        // Glide crops to fill and then rounds with GlideRoundTransform, caching on disk with
        // DiskCacheStrategy.ALL. dontAnimate skips the fade-in, so recycled rows swap images
        // without a transition.
        Glide.with(context).load(uri).transform(new CenterCrop(), new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(myHolder.civImg);

        myHolder.tvName.setText(bankList.get(position).getFullName());
        // The tag is reset on every bind because rows are recycled. Without this, a click would
        // report the position the view was first bound to.
        myHolder.tvStatus.setTag(position);
        myHolder.tvStatus.setOnClickListener(this);
        myHolder.tvDesc.setText(bankList.get(position).getIntroduce());
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while no listener is set. The int cast relies on the tag stored during
        // binding.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_img)
        CircleImageView civImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.ll_right)
        RelativeLayout llRight;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public TopViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view through ButterKnife.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    //暴露接口，实现点击事件
    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
