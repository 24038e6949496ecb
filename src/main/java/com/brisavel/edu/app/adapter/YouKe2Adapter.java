/*
 * Shows ChapterBean chapters in a RecyclerView as youke_2_item cards with a name, a duration label
 * and a snapshot image loaded by Universal Image Loader. Each card's width comes from the screen
 * width read once in the constructor, so two cards fit across with room to spare. Taps go to the
 * listener set with setOnItemClickListener, which must be registered before any card is tapped.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.pay.bean.ChapterBean;
import com.lib.utils.ImageOptionUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YouKe2Adapter extends RecyclerView.Adapter<YouKe2Adapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so a null list passed to the constructor still gives a count of zero.
     */
    private List<ChapterBean> data = new ArrayList<>();
    private final DisplayImageOptions photoOptions;
    private int width;

    /**
     * The list must be non-null, since getItemCount reads its size; the whole RecyclerView is then
     * refreshed at once.
     */
    public void setData(List<ChapterBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public YouKe2Adapter(Context con, ArrayList<ChapterBean> data) {
        context = con;
        if (data != null) {
            this.data = data;
        }
        // Reads the screen width in pixels from the default display once, so later size changes
        // are not picked up.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Built once and shared by every image request, with photo_icon as its drawable.
        photoOptions = ImageOptionUtils.getScaleDisplayImageOptions(R.mipmap.photo_icon);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youke_2_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int index) {
        ChapterBean model = data.get(index);
        // Each card gets half the screen width minus 50 pixels: on a 1080-pixel screen, 1080 / 2 -
        // 50 = 490 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 2 - 50, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.layout_order.setLayoutParams(params);
        holder.tv_name.setText(model.getChapterName());
        holder.tv_des.setText("时长：" + model.getTimeLength());
        holder.iv_beijing.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage("http://media.example/musicProject" + model.getSnapshotUrl(), holder.iv_beijing, photoOptions);
        // A new listener is made on each bind and captures that bind's index, so a tap reports the
        // position the holder was last bound to.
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
        private final TextView tv_name;
        private final TextView tv_des;
        private final LinearLayout layout_order;
        private final ImageView iv_beijing;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_des = itemView.findViewById(R.id.tv_des);
            layout_order = itemView.findViewById(R.id.layout_order);
            iv_beijing = itemView.findViewById(R.id.iv_beijing);
        }
    }
}
