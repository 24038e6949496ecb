/*
 * Shows GoldCouponCourseRc items in a RecyclerView, inflating rows from the layout ID given to the
 * constructor; that layout must hold the iv_bg, xueke and tv_zb_num views that MyViewHoler binds
 * through ButterKnife. Each bind loads the course image with Glide, sets the title and subject,
 * and tags the row with its position. The adapter is the click listener of every row, and onClick
 * forwards the tagged position to the listener set with setOnItemClickListener.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class YaTiAdapter extends RecyclerView.Adapter<YaTiAdapter.MyViewHoler> implements View.OnClickListener{
    private List<GoldCouponCourseRc> mList;
    private Context mContext;
    private int ResourceID;
    private ImageLoader imageLoader;

    public List<GoldCouponCourseRc> getmList() {
        return mList;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must refresh it.
     */
    public void setmList(List<GoldCouponCourseRc> mList) {
        this.mList = mList;
    }

    public YaTiAdapter(Context context, int ResourceID, List<GoldCouponCourseRc> mList){
        this.mContext = context;
        this.mList = mList;
        this.ResourceID = ResourceID;
    }



    @Override
    public void onBindViewHolder(MyViewHoler holder, final int position){
        if (imageLoader == null){
            imageLoader = ImageLoader.getInstance();
        }

        GoldCouponCourseRc model = mList.get(position);
        // An empty image path takes the else branch, so a recycled holder does not keep showing
        // the previous item's picture.
        if (mList.get(position) != null && !mList.get(position).getImgUrl().equals("")) {
            Glide.with(mContext).
                    load("http://media.example/musicProject" + model.getImgUrl()).
                    transform(new CenterCrop(), new GlideRoundTransform(mContext)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    dontAnimate().
                    into(holder.iv_bg);
        } else {
            // Clearing the Glide request also cancels a load still pending for this view, so it
            // cannot land later over the new row.
            Glide.with(mContext).clear(holder.iv_bg);
            holder.iv_bg.setImageDrawable(null);
        }
        holder.tv_zb_num.setText(model.getTitle());
        holder.xueke.setText(model.getSubjectName());
        // The row is re-tagged on each bind because holders move between positions, and onClick
        // depends on this tag.
        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(ResourceID,null);
        // The listener is attached once per created view, not per bind; the tag carries the
        // position the view currently shows.
        view.setOnClickListener(this);
        return new MyViewHoler((view));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            mOnItemClickListener.OnItemClick(v, (int)v.getTag());
        }
    }

    public interface OnRecycleViewItemClickListener{
        void OnItemClick(View view, int position);
    }
    private OnRecycleViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecycleViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Its fields are filled by the ButterKnife binding when the constructor runs.
     */
    class MyViewHoler extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_bg)
        ImageView iv_bg;
        @BindView((R.id.xueke))
        TextView xueke;
        @BindView(R.id.tv_zb_num)
        TextView tv_zb_num;

        public MyViewHoler(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
