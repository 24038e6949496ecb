/*
 * Displays ChapterBean entries in a RecyclerView with ji_ta_item rows. The first three positions
 * get a "热门" badge, and each chapter's snapshot loads through GlideCircleTransform. Data arrives
 * through the constructor or through setData, which swaps the list and refreshes every row.
 * onBindViewHolder fills in name, duration and image, then attaches a click handler that passes
 * the view and position to the listener from setOnItemClickListener. That listener has to be set
 * before any row is clicked, because the handler calls it directly.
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

import com.bumptech.glide.Glide;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.pay.bean.ChapterBean;
import com.brisavel.edu.app.util.GlideCircleTransform;
import com.lib.utils.ImageOptionUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class JiTaAdapter extends RecyclerView.Adapter<JiTaAdapter.ViewHolder> {

    private Context context;
    /**
     * Empty by default so a null constructor argument leaves zero rows.
     */
    private List<ChapterBean> data = new ArrayList<>();
    private LayoutInflater inflater;
    private final DisplayImageOptions photoOptions;

    public JiTaAdapter(Context context, ArrayList<ChapterBean> data) {
        this.context = context;
        if(data != null){
            this.data = data;
        }

        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);
        inflater = LayoutInflater.from(context);
    }


    /**
     * Replaces the list reference outright, without copying, and calls notifyDataSetChanged so
     * every visible row binds again.
     */
    public void setData(List<ChapterBean> data){
        this.data = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView adds the
        // row itself.
        View itemadapter = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ji_ta_item,viewGroup,false);
        ViewHolder viewholder = new ViewHolder(itemadapter);

        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int index) {

        ChapterBean bean = data.get(index);

        // The badge text is reset on every bind; only its background and visibility depend on
        // position.
        holder.tv_remen.setText("热门");
        // Position 0 gets one badge background, positions 1 and 2 get another, and from position 3
        // on the badge is hidden. INVISIBLE keeps the badge's space, so row content does not shift
        // between ranked and unranked rows.
        if(index==0){
            holder.tv_remen.setBackgroundResource(R.mipmap.kc_laoshi2);
            holder.tv_remen.setVisibility(View.VISIBLE);
        }else if(index==1||index==2){
            holder.tv_remen.setBackgroundResource(R.mipmap.ck_laoshi1);
            holder.tv_remen.setVisibility(View.VISIBLE);
        }else{
            holder.tv_remen.setVisibility(View.INVISIBLE);
        }

        holder.tv_name.setText(bean.getChapterName());
        // A fixed label comes before the duration, e.g. a time length of 300 shows "时长：300".
        holder.tv_kecheng.setText("时长："+ bean.getTimeLength());

        holder.iv_touxiang.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The relative snapshot path is joined to a fixed server prefix, and GlideCircleTransform
        // is applied before the result goes into the avatar view.
        Glide.with(context).load("http://app.musicedu.example/musicProject"+bean.getSnapshotUrl())
                .transform(new GlideCircleTransform(context))
                .into(holder.iv_touxiang);

        //设置条目的点击事件
        holder.itemView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index captured when this row was bound, not a position looked up at
                // click time.
                onItemClickListener.onItemClick(view,index);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the four row views found once per created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_remen;
        private final TextView tv_name;
        private final TextView tv_kecheng;
        private final ImageView iv_touxiang;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            tv_remen = itemView.findViewById(R.id.tv_remen);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_kecheng = itemView.findViewById(R.id.tv_kecheng);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);

        }
    }

    private JiTaAdapter.OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(JiTaAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the clicked row view and its bound position.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, int pos);
    }

}
