/*
 * Lists GoldCouponCourseRc courses in a RecyclerView whose row layout id is supplied by the
 * caller, with views bound through Butter Knife. Each bind tags both the row and its iv_live image
 * with the position. The adapter is the click listener for both, so onClick reads the tag back and
 * passes it, with the view, to the listener from setOnItemClickListener. Row text shows teacher,
 * learner count, title and subject. The cover image comes from a fixed server prefix plus the
 * course's image path, passed through CenterCrop and GlideRoundTransform.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.GoldCouponCourseRc;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class KaoDianAdapter extends RecyclerView.Adapter<KaoDianAdapter.MyViewHoler> implements View.OnClickListener {
    private Context mContext;
    /**
     * Layout inflated for every row; it must contain every id MyViewHoler binds, or binding
     * throws.
     */
    private int ResourceID;
    private List<GoldCouponCourseRc> mList;
    /**
     * The getter and setter swap the list reference without notifying, so after setmList a notify
     * call is needed before the change shows.
     */
    public List<GoldCouponCourseRc> getmList() {
        return mList;
    }

    public void setmList(List<GoldCouponCourseRc> mList) {
        this.mList = mList;
    }

    private ImageLoader imageLoader;
    public KaoDianAdapter(Context mContext, int ResourceID, List<GoldCouponCourseRc> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.ResourceID = ResourceID;
    }

    @Override
    public void onBindViewHolder(final MyViewHoler holer, int position) {
        // 先给整个item设一个下标
        holer.itemView.setTag(position);

        // 加载图片
        if (mList.get(position) != null && !mList.get(position).equals("")) {

            // Loads only when the row's model is non-null. CenterCrop runs before
            // GlideRoundTransform, and DiskCacheStrategy.ALL keeps both the original and the
            // transformed image on disk for rows scrolled back into view.
            Glide.with(mContext).load("http://app.musicedu.example/musicProject"+ mList.get(position).getImgUrl())
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holer.bgImg);
        }

        holer.tvZbTeacher.setText(mList.get(position).getTeacherName());
        // A fixed suffix follows the count, e.g. 45 shows "45人已学习".
        holer.tvZbNum.setText(mList.get(position).getLearningNum()+"人已学习");
        holer.tvZbKc.setText(mList.get(position).getTitle());
        holer.tvZbJg.setText(mList.get(position).getSubjectName());
        // The image carries the same position tag as the row, so onClick gets the same position
        // from either one; only the view argument tells them apart.
        holer.iv_live.setTag(position);
        holer.iv_live.setOnClickListener(this);
    }

    @Override
    public KaoDianAdapter.MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent. The click listener is set once per created view, while the
        // position tag it reads is refreshed on every bind.
        View v = LayoutInflater.from(mContext).inflate(ResourceID, null);
        v.setOnClickListener(this);
        MyViewHoler mHoler = new MyViewHoler(v);
        return mHoler;
    }

    /**
     * The fields are package-private because the generated binding class assigns them directly.
     */
    class MyViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.bg_img)
        ImageView bgImg;
        @BindView(R.id.tv_zb_num)
        TextView tvZbNum;
        @BindView(R.id.tv_zb_teacher)
        TextView tvZbTeacher;
        @BindView(R.id.tv_zb_kc)
        TextView tvZbKc;
        @BindView(R.id.tv_zb_jg)
        TextView tvZbJg;
        @BindView(R.id.iv_live)
        ImageView iv_live;
        @BindView(R.id.home_snjyt_lin)
        LinearLayout homeSnjytLin;

        /**
         * ButterKnife.bind runs in the constructor so that every field is set before
         * onBindViewHolder uses it.
         */
        public MyViewHoler(View view) {
            super(view);
            ButterKnife.bind(this,itemView);
        }

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, since neither the constructor nor setmList replaces null with
        // an empty one.
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed bound position and is unboxed back to int; a click with no listener
        // set does nothing.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.OnItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public interface OnRecycleViewItemClickListener {
        /**
         * The view argument is either the whole row or its iv_live image.
         */
        void OnItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called, which is why onClick checks it.
     */
    private OnRecycleViewItemClickListener mOnItemClickListener;

    //setter
    public void setOnItemClickListener(OnRecycleViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
