/*
 * ListView adapter for flash-sale goods that reuses rows through a holder stored in each view's
 * tag. getView binds the image, name, sale price and struck-through old price. It turns the sold
 * and total counts into a whole-number percentage and picks the button text and style from it. The
 * progress update is posted to the main looper, where updatePercent sizes the cover image to that
 * percentage of the track image's width.
 */
package com.brisavel.edu.app.spike.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.spike.mode.FirstKillModel;
import com.brisavel.edu.app.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 秒杀
 */
public class ShopAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ICacheUser cacheUser;
    private Context context;
    /**
     * Starts empty, so a null list passed to the constructor leaves zero rows.
     */
    private List<FirstKillModel.ObjBean.RecommendGoodsBean> data = new ArrayList<FirstKillModel.ObjBean.RecommendGoodsBean>();
    public ShopAdapter(Context context, List<FirstKillModel.ObjBean.RecommendGoodsBean> data) {
        this.context = context;
        if (data != null) this.data = data;
        cacheUser = new MmkvCache();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the goods item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the inflated root's layout_ attributes from XML are not applied.
            convertView = inflater.inflate(R.layout.shop_item, null);
            holder = new ShopAdapter.ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.img_left);
            holder.iv_process = (ImageView) convertView.findViewById(R.id.p_bot_iv);
            holder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
            holder.riv = convertView.findViewById(R.id.p_cover_iv);
            holder.tv_jindu= convertView.findViewById(R.id.tv_jd);
            holder.tv_hk = convertView.findViewById(R.id.tv_hk);
            holder.tv_jf = convertView.findViewById(R.id.tv_jf);
            holder.tv_price = convertView.findViewById(R.id.tv_text_price);
            holder.tv_priceold = convertView.findViewById(R.id.tv_text_priceold);
            holder.tv_btn = convertView.findViewById(R.id.tv_btn);
            convertView.setTag(holder);
        } else {
            holder = (ShopAdapter.ViewHolder) convertView.getTag();
        }
        // The radius is set on every call, for new and reused rows alike.
        holder.riv.setRadiusDp(5.0F);
        FirstKillModel.ObjBean.RecommendGoodsBean m = data.get(position);
        try{
            Glide.with(context).load("http://app.example/musicProject" + m.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(holder.iv);
            holder.tv_context.setText(m.getName());
            holder.tv_price.setText("¥" + m.getFlashSalePrice());
            // 设置price文字中间横线
            holder.tv_priceold.getPaint().setFlags(holder.tv_priceold.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_priceold.setText("¥" + m.getPrice());
            int pc = 0;
            if ( m.getTotalCount() != 0 ){
                // Integer division truncates: 37 sold of 120 gives 3700 / 120 = 30; a total of 0
                // leaves 0 percent.
                pc = m.getSoldCount() * 100 / m.getTotalCount();
            }
            final int finalPercent = pc;
            // At or above 100, including more sold than total, the button shows the sold-out
            // state.
            if ( pc >= 100){
                holder.tv_btn.setText("已抢完");
                holder.tv_btn.setTextColor(context.getResources().getColor(R.color.text_white));
                holder.tv_btn.setBackgroundResource(R.drawable.bd_grey_shi);
            } else{
                holder.tv_btn.setText("抢");
                holder.tv_btn.setBackgroundResource(R.drawable.bd_grey);
                holder.tv_btn.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
            final ShopAdapter.ViewHolder finalHolder = holder;
            // Widths are 0 until a row has been laid out, so the resize waits for a later
            // main-loop turn; a recycled row may receive several posted updates.
            mMainHandler.post(new Runnable(){
                @Override
                public void run() {
                    updatePercent(finalPercent, finalHolder);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(context, "出错了", Toast.LENGTH_SHORT).show();
        }

        return convertView;
    }
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ShopAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShopAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void updatePercent(int per,ShopAdapter.ViewHolder finalHolder) {
        // %2d pads to two characters: 5 gives " 5%", and 100 gives "100%".
        finalHolder.tv_jindu.setText("进度" + String.format(Locale.CHINA, "%2d%%", per));
        int target = finalHolder.iv_process.getWidth();
        ViewGroup.LayoutParams layoutParams = finalHolder.riv.getLayoutParams();
        // Close to per percent of the track width: target 300 and per 50 give 300 - 150 = 150; per
        // 0 gives 0, and per above 100 exceeds the track.
        layoutParams.width = target - (int) ((1.0F - per / 100.0F) * target);
        finalHolder.riv.setLayoutParams(layoutParams);
        finalHolder.riv.postInvalidate();
    }

    private class ViewHolder {

        private ImageView iv;
        private ImageView iv_process;
        private TextView tv_context;
        private RelativeLayout mProgressIv;
        private RoundCornerImageView riv;
        private TextView tv_jindu;
        private TextView tv_hk;
        private TextView tv_jf;
        private TextView tv_price;
        private TextView tv_priceold;
        private TextView tv_btn;
    }
}
