/*
 * Fills a horizontal RecyclerView with recommended-course cards built from PhoneCurriculumDataBean
 * items. onCreateViewHolder sizes each card to a third of the screen width less a margin.
 * onBindViewHolder fills it with a round cover image, course name, lecturer, lesson count and
 * learner count. The adapter is every card's click listener: onBindViewHolder stores the row
 * position as the view tag, and onClick reads it back and reports it to the registered
 * OnItemClickListener.
 */
package com.brisavel.edu.app.videoxc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.NewHomeBean;
import com.brisavel.edu.app.util.GlideCircleTransform;
import com.lib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description:  推荐课程 首页
 */

public class TjkcAdapter extends RecyclerView.Adapter<TjkcAdapter.ViewHolder> implements View.OnClickListener {

    private RequestManager glideRequest;
    /**
     * The empty list is only a default; the constructor replaces it with the caller's list.
     */
    private List<NewHomeBean.ObjBean.PhoneCurriculumDataBean> bankList = new ArrayList<>();
    private Context context;
    private Activity activity;
    private int margin = 5;

    public TjkcAdapter(List<NewHomeBean.ObjBean.PhoneCurriculumDataBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
    }
    /**
     * Only swaps the reference; RecyclerView redraws rows from the new list after the caller
     * triggers a notify call.
     */
    public void setBankList(List<NewHomeBean.ObjBean.PhoneCurriculumDataBean> bankList) {
        this.bankList = bankList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tjkc_recyclerview, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Example: on a 1080 px screen at density 3, 30 dp is 90 px, so (1080 - 90) / 3 = 330 px
        // per card, leaving room for three across.
        int width = (int) ((ScreenUtils.getScreenWidth() - ScreenUtil.dpToPx(context, 30.0F)) / 3.0F);

        // Inflating with the parent but without attaching still gives the view the parent's layout
        // params, so getLayoutParams is non-null here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        glideRequest = Glide.with(context);
        // The cover path from the bean is relative and is appended to a fixed server base; the
        // circle transform crops it round.
        glideRequest
                .load("http://app.video-edu.example/musicProject" + bankList.get(position).getCoverPhotoUrl())
                .transform(new GlideCircleTransform(context))
                .into(holder.itemTjkcHeadImg);
        // Only the first two positions get the fire icon. The else branch is required because
        // recycled holders keep whatever visibility they had before.
        if (position == 0||position==1) {
            holder.ivFire.setVisibility(View.VISIBLE);
        } else {
            holder.ivFire.setVisibility(View.GONE);
        }
        holder.tjgkKcmcNameTv.setText(bankList.get(position).getCourseName());
        holder.tjgkNameTv.setText(bankList.get(position).getLecturerRealName()+" | ");
        holder.tjgkKsTv.setText(bankList.get(position).getChaptersNum()+"课时");
        // Concatenating an empty string makes setText receive text, whatever type the getter
        // returns.
        holder.tjgkPeopleTv.setText(bankList.get(position).getStudyNumber()+"");

        // onClick casts this tag back to int. It is reset on every bind, so a recycled view
        // reports its current position.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tjkc_head_img)
        ImageView itemTjkcHeadImg;
        @BindView(R.id.tjgk_kcmc_name_tv)
        TextView tjgkKcmcNameTv;
        @BindView(R.id.tjgk_name_tv)
        TextView tjgkNameTv;
        @BindView(R.id.tjgk_ks_tv)
        TextView tjgkKsTv;
        @BindView(R.id.tjgk_people_tv)
        TextView tjgkPeopleTv;
        @BindView(R.id.iv_fire)
        ImageView ivFire;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are dropped.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
