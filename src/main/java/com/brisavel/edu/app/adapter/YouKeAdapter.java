/*
 * Shows ChapterBean chapters in a RecyclerView as you_ke_item rows with a name, a duration label
 * and a snapshot image loaded by Universal Image Loader. The first three positions carry an extra
 * label. Every row reports taps with its position to the listener set with setOnItemClickListener,
 * which must be registered before any row is tapped.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.pay.bean.ChapterBean;
import com.lib.utils.ImageOptionUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YouKeAdapter extends RecyclerView.Adapter<YouKeAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so a null list passed to the constructor still gives a count of zero.
     */
    private List<ChapterBean> data = new ArrayList<>();
    private final DisplayImageOptions photoOptions;

    public void setData(List<ChapterBean> data) {
        // The list must be non-null, since getItemCount reads its size; notifyDataSetChanged then
        // rebinds every row.
        this.data = data;
        notifyDataSetChanged();
    }

    public YouKeAdapter(Context con, ArrayList<ChapterBean> data) {
        context = con;
        if (data != null) {
            this.data = data;
        }
        photoOptions = ImageOptionUtils.getScaleDisplayImageOptions(R.mipmap.photo_icon);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.you_ke_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int index) {
        ChapterBean model = data.get(index);
        // Positions 0 to 2 get the label and later ones an empty string; for example, index 2
        // shows it and index 3 does not.
        holder.tv_remen.setText(index < 3 ? "热门" : "");
        // Visibility is set in both branches because a recycled holder keeps its previous state;
        // INVISIBLE still keeps the label's space.
        if (index < 3) {
            holder.tv_remen.setVisibility(View.VISIBLE);
        } else {
            holder.tv_remen.setVisibility(View.INVISIBLE);
        }
        holder.tv_name.setText(model.getChapterName());
        holder.tv_kecheng.setText("时长：" + model.getTimeLength());
        holder.iv_touxiang.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage("http://media.example/musicProject" + model.getSnapshotUrl(), holder.iv_touxiang, photoOptions);

        // The listener is replaced on each bind and captures that bind's index as the reported
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, index);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int postion);

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_remen;
        private final TextView tv_name;
        private final TextView tv_kecheng;
        private final ImageView iv_touxiang;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_remen = itemView.findViewById(R.id.tv_remen);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_kecheng = itemView.findViewById(R.id.tv_kecheng);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
        }
    }
}
