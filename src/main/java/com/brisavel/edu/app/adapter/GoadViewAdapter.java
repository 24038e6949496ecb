/*
 * Shows GoldCouponType entries in a RecyclerView, inflating the caller-supplied layout for each
 * row with an icon and a title. Each bind stores the row's position in the item view's tag. The
 * adapter is the click listener for every row, so onClick reads that tag back and reports the
 * position to the registered listener. Icons load through Glide from a fixed base URL, and rows
 * without an icon URL are cleared.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.model.GoldCouponType;
import com.brisavel.edu.app.util.GlideRoundTransform;
import com.lib.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoadViewAdapter extends RecyclerView.Adapter<GoadViewAdapter.MyViewHoler> implements View.OnClickListener {


    private Context                 mContext;
    /**
     * The layout inflated for every row; it must contain iv_icon and tv_title.
     */
    private int                     ResourceID;
    private List<GoldCouponType>        mList;

    public List<GoldCouponType> getmList() {
        return mList;
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the view.
     */
    public void setmList(List<GoldCouponType> mList) {
        this.mList = mList;
    }

    private ImageLoader                mImageLoader;
    public GoadViewAdapter(Context context, int resource, List<GoldCouponType> list){
        mContext = context;
        mList = list ;
        ResourceID = resource ;
    }

    @Override
    public void onBindViewHolder(MyViewHoler holer, int i) {
        if(mImageLoader == null){
            mImageLoader = ImageLoader.getInstance();
        }
        GoldCouponType model = mList.get(i) ;
        holer.tv_title.setText(model.getText()) ;
        // A blank icon URL cancels any Glide request on the view and removes its drawable, so a
        // recycled holder does not keep showing the previous row's icon.
        if (!StringUtils.isBlank(model.getIconUrl()))
        Glide.with(mContext).load("http://app.edu-images.example/musicProject" + model.getIconUrl())
                .transform(new CenterCrop(),
                        new GlideRoundTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holer.iv_icon);
        else {
            Glide.with(mContext).clear(holer.iv_icon);
            holer.iv_icon.setImageDrawable(null);
        }
        holer.tv_title.setText(model.getText());
        // onClick reads this tag. It is rewritten on each bind, so a recycled view reports the row
        // it currently shows.
        holer.itemView.setTag(i);
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters in the resource are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(ResourceID, null) ;
        // This adapter is the single click listener for every row created here.
        view.setOnClickListener(this);
        return new MyViewHoler(view) ;
    }

    class MyViewHoler extends RecyclerView.ViewHolder{
        ImageView   iv_icon ;
        TextView    tv_title ;
        public MyViewHoler(View itemView) {
            super(itemView);
            this.iv_icon = itemView.findViewById(R.id.iv_icon);
            this.tv_title = itemView.findViewById(R.id.tv_title);
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is registered are ignored.
        if(mOnItemClickListener != null){
            mOnItemClickListener.OnItemClick(v,(int)v.getTag());
        }
    }


    public  interface OnRecycleViewItemClickListener {
        void OnItemClick(View view, int position);
    }

    private OnRecycleViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecycleViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
