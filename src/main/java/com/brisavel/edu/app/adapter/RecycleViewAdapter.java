/*
 * Shows a teacher's live sessions in a RecyclerView, binding each title and cover image into an
 * item layout chosen by the caller. The adapter itself handles item clicks. The listener is
 * attached once when a holder is created, the bind step stores the position in the item view's
 * tag, and onClick forwards that position to the registered OnRecycleViewItemClickListener.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.MyTeacherLiveBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.MyViewHoler> implements View.OnClickListener {

    /**
     * Layout id supplied by the caller; it must contain iv_image_live, tv_live_name and iv_huo,
     * otherwise the holder fields are null and binding fails.
     */
    private int ResourceID;
    private Context mContext;
    private ArrayList<MyTeacherLiveBean> mList;
    private OnRecycleViewItemClickListener mOnItemClickListener;
    private ImageLoader imageLoader;
    public  RecycleViewAdapter(Context context, int resource, ArrayList<MyTeacherLiveBean> list) {
        mContext = context;
        mList = list;
        this.ResourceID = resource;
    }
    public void onBindViewHolder(MyViewHoler holer, int position) {
        // The Universal Image Loader singleton is fetched on the first bind and kept for later
        // ones.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        MyTeacherLiveBean myTeacherLiveBean = mList.get(position);
        holer.tv_live_name.setText(myTeacherLiveBean.getTitle());
        imageLoader.displayImage(myTeacherLiveBean.getCoverUrl(), holer.iv_image_live);
        // The iv_huo image is hidden on every item.
        holer.ivHuo.setVisibility(View.GONE);
        // Rewritten on each bind, so onClick reports the position the view shows now.
        holer.itemView.setTag(position);
    }

    @NonNull
    @Override
    public MyViewHoler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The click listener is attached only once per view, because the position it reports comes
        // from the tag set in onBindViewHolder.
        View view = LayoutInflater.from(mContext).inflate(ResourceID, null);
        view.setOnClickListener(this);
        return new MyViewHoler(view);
    }
    class MyViewHoler extends RecyclerView.ViewHolder {
        private final ImageView iv_image_live;
        private final TextView tv_live_name;
        private final ImageView ivHuo;
        public MyViewHoler(@NonNull View itemView) {
            super(itemView);
            iv_image_live = itemView.findViewById(R.id.iv_image_live);
            tv_live_name = itemView.findViewById(R.id.tv_live_name);
            ivHuo = itemView.findViewById(R.id.iv_huo);
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    public interface OnRecycleViewItemClickListener{
        void OnItemClick(View view,int data);
    }
    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are ignored.
        if (mOnItemClickListener!= null) {
            mOnItemClickListener.OnItemClick(v,(int)v.getTag());
        }
    }
    //接口回调
    public void setOnItemClickListener(OnRecycleViewItemClickListener itemClickListener){
        mOnItemClickListener = itemClickListener;
    }
}
