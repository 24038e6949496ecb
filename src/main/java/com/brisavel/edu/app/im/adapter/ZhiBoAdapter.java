/*
 * Adapts live-broadcast entries for an adapter-based list, one item_zhibo row each. A row shows
 * the cover, viewer count, title, organization, teacher avatar, a live-state label, price and
 * class-hour count. Covers load through Universal Image Loader and avatars through Glide. getView
 * reuses rows through a tag holder and resizes the cover on every call. getItem and getItemId both
 * return the position.
 */
package com.brisavel.edu.app.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.im.bean.ZhiBoListModel;
import com.brisavel.edu.app.widget.CircleImageView;
import com.brisavel.edu.app.widget.CornerTransform;
import com.lib.utils.ScreenUtil;
import com.lib.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZhiBoAdapter extends BaseAdapter {
    private List<ZhiBoListModel.ObjBean> bankList = new ArrayList<>();
    private Context context;
    /**
     * Reassigned from Glide.with(context) on every getView call and used only for the avatar load.
     */
    private RequestManager glideRequest;

    /**
     * The shared ImageLoader singleton used for cover images. It has to be initialised before the
     * first getView call.
     */
    private final ImageLoader imageLoad;

    public ZhiBoAdapter(List<ZhiBoListModel.ObjBean> bankList, Context context) {
        this.bankList = bankList;
        this.context = context;
        imageLoad = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return this.bankList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_zhibo, null);
            holder = new ViewHolder();
            holder.imgLeft = view.findViewById(R.id.img_left);
            holder.tv_guankan = (TextView) view.findViewById(R.id.tv_guankan);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.tvJg = (TextView) view.findViewById(R.id.tv_jg);
            holder.igTouxiang = (CircleImageView) view.findViewById(R.id.ig_touxiang);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvType = (TextView) view.findViewById(R.id.tv_type);
            holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
            holder.tvKeshi = (TextView) view.findViewById(R.id.tv_keshi);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        glideRequest = Glide.with(context);
        // The cover width is half the screen width left after a 40 dp margin. On a 1080 px screen
        // where 40 dp is 120 px, w = (1080 - 120) / 2 = 480 px. It is applied on every bind, so
        // reused rows keep the same width.
        int w = (int) ((ScreenUtils.getScreenWidth() - ScreenUtil.dpToPx(context, 40)) / 2f);
        ViewGroup.LayoutParams layoutParams = holder.imgLeft.getLayoutParams();
        layoutParams.width = w;
        holder.imgLeft.setLayoutParams(layoutParams);

        // A blank cover URL cancels any pending load for this ImageView and empties it. This keeps
        // a recycled row from keeping, or later receiving, the old cover.
        if (!StringUtils.isBlank(bankList.get(position).getCoverUrl())) {
           imageLoad.displayImage(bankList.get(position).getCoverUrl(), holder.imgLeft);
        } else {
            imageLoad.cancelDisplayTask(holder.imgLeft);
            holder.imgLeft.setImageDrawable(null);
        }
        CornerTransform transformation = new CornerTransform(context, ScreenUtil.dpToPx(context, 8));
        transformation.setExceptCorner(false, false, false, false);
        // The view count gets a Chinese suffix meaning "people watching", so 25 becomes "25人观看".
        holder.tv_guankan.setText(bankList.get(position).getViewsNum()+"人观看");
        holder.tvTitle.setText(bankList.get(position).getTitle());
        holder.tvJg.setText(bankList.get(position).getOrganizationName());
        // A non-empty teacher image path is appended to the fixed base URL and loaded without disk
        // caching. For an empty path, Glide is given a null model, which replaces a reused row's
        // old avatar.
        if (bankList.get(position).getTeacherImg().length() > 0) {
            glideRequest.load("http://app.example/musicProject" + bankList.get(position).getTeacherImg()).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(holder.igTouxiang);
        } else {
            glideRequest.load((String) null).into(holder.igTouxiang);
        }
        // tvName is given the title, the same text as tvTitle.
        holder.tvName.setText(bankList.get(position).getTitle());
        String type = bankList.get(position).getLiveNoticeState();
        // The three known state codes become Chinese labels for not started, live and ended. Any
        // other value is shown as received.
        if (type.equals("LIVING_NOT_STARTED")) {
            type = "直播未开始";
        } else if (type.equals("LIVING_UNDERWAY")) {
            type = "直播中";
        } else if (type.equals("LIVING_END")) {
            type = "已结束";
        }
        holder.tvType.setText(type);
        holder.tvMoney.setText(bankList.get(position).getJyCurrency());
        holder.tvKeshi.setText(bankList.get(position).getClassHourNum());

        return view;
    }

    // 列表项视图持有类
    private class ViewHolder {
        private ImageView imgLeft;
        private TextView tv_guankan, tvTitle, tvJg, tvName, tvType, tvKeshi, tvMoney;
        private CircleImageView igTouxiang;
    }
}
