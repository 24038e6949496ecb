/*
 * Displays ChapterBean entries in a RecyclerView with like_item rows, showing chapter name,
 * duration and a snapshot image. The image loads through Universal Image Loader with scaled
 * display options. The constructor or setData supplies the list, and onCreateViewHolder inflates a
 * row and caches its three views. onBindViewHolder fills those views and sets a click handler that
 * passes the row view and its bound position to the listener from setOnItemClickListener. That
 * listener needs to be set before rows are clicked.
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
import com.brisavel.edu.app.pay.bean.ChapterBean;
import com.lib.utils.ImageOptionUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.ViewHolder> {

    private Context context;
    /**
     * Empty default so null from the constructor yields zero rows.
     */
    private List<ChapterBean> data = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Built once from ImageOptionUtils with photo_icon as its resource argument, then shared by
     * every image load.
     */
    private final DisplayImageOptions photoOptions;

    public LikeAdapter(Context context, ArrayList<ChapterBean> data) {
        this.context = context;
        if(data != null){
            this.data = data;
        }

        photoOptions = ImageOptionUtils.getScaleDisplayImageOptions(R.mipmap.photo_icon);
        inflater = LayoutInflater.from(context);
    }


    /**
     * Swaps in the new list reference without copying it and rebinds every row through
     * notifyDataSetChanged.
     */
    public void setData(List<ChapterBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View itemadapter = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.like_item,viewGroup,false);
        ViewHolder viewholder = new ViewHolder(itemadapter);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int index) {

        ChapterBean bean = data.get(index);

        holder.tv_name.setText(bean.getChapterName());
        // A fixed label comes before the duration, e.g. 300 becomes "时长：300".
        holder.tv_des.setText("时长："+ bean.getTimeLength());
        holder.iv_beijing.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The URL is the fixed server prefix plus the bean's relative snapshot path. Universal
        // Image Loader ties the request to this ImageView, so a recycled row's earlier load is
        // replaced by this one. The ImageLoader singleton must be initialised before displayImage
        // is called.
        ImageLoader.getInstance().displayImage("http://app.musicedu.example/musicProject"+bean.getSnapshotUrl(),holder.iv_beijing,photoOptions);


        //设置条目的点击事件
        holder.itemView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the listener with the index captured at bind time; the listener must
                // already be set.
                onItemClickListener.onItemClick(view,index);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the three row views found once per created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView tv_name;
        private final TextView tv_des;
        private final ImageView iv_beijing;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_des = itemView.findViewById(R.id.tv_des);
            iv_beijing = itemView.findViewById(R.id.iv_beijing);


        }
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the clicked row view and its bound position.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, int pos);
    }

}
