/*
 * Shows home article entries (Home_Modify_Bean.HomeInformationData) as rows with an image, title
 * and subtitle, built on the app's own BaseAdapter. That base class splits the work between
 * createView, which inflates a row and fills its ItemHolder, and fillView, which binds one bean to
 * a holder. Each bound row carries its bean as a keyed tag and shares one click listener, which
 * passes the clicked view on to the FrgManager listener when one is set. The constructor casts its
 * Context to Activity to read the screen width.
 */
package com.brisavel.edu.app.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.bean.Home_Modify_Bean;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.lib.utils.ScreenUtil;
import com.lib.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MoreInfoAdapter extends BaseAdapter<Home_Modify_Bean.HomeInformationData, MoreInfoAdapter.ItemHolder> {
    private float titleMaxWidth;
    private FrgManager.OnItemViewClickedListener onItemViewClickedListener;
    /**
     * One instance is shared by every row; it does nothing until setOnItemViewClickedListener
     * supplies a target.
     */
    View.OnClickListener onEnterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemViewClickedListener != null)
                onItemViewClickedListener.onClicked(view);
        }
    };

    /**
     * The context must be an Activity, or the cast below throws ClassCastException.
     */
    public MoreInfoAdapter(Context context) {
        super(context);
        //获取可以的最大宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels minus the value of ScreenUtil.getPixels(1, 170).
        titleMaxWidth = dm.widthPixels - ScreenUtil.getPixels(1, 170);
        displayImageOptions = PublicFinal_Constant.getHomeItemOptions(R.mipmap.home_item_default);
    }

    @Override
    public void setOnItemViewClickedListener(FrgManager.OnItemViewClickedListener onItemViewClickedListener) {
        this.onItemViewClickedListener = onItemViewClickedListener;
    }
    private DisplayImageOptions displayImageOptions;

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = new ItemHolder();
        convertView = mInflater.inflate(R.layout.item_home_information, null);
        holder.img_information = (ImageView) convertView.findViewById(R.id.img_home_item);
        holder.tv_Title = (TextView) convertView
                .findViewById(R.id.tv_home_item_title);
        holder.tv_Content = (TextView) convertView
                .findViewById(R.id.tv_home_item_content);
        holder.rootView = convertView;
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void fillView(final int position, Home_Modify_Bean.HomeInformationData bean, ItemHolder holder) {
        // Keyed by the layout id, so the click receiver can get the bean with
        // getTag(R.layout.item_home_information) while the plain tag still holds the ItemHolder.
        holder.rootView.setTag(R.layout.item_home_information, bean);
        holder.rootView.setOnClickListener(onEnterClickListener);

        displayArticle(bean.getArticleImgUrl(),holder.img_information);
        // An empty URL gets the default drawable as its background; otherwise the relative URL is
        // appended to the fixed server prefix and loaded into the same ImageView.
        if (StringUtils.isEmpty(bean.getArticleImgUrl())){
            holder.img_information
                    .setBackgroundResource(R.mipmap.home_item_default);
        }else {
            ImageLoader.getInstance().displayImage("http://app.example/musicProject" + bean.getArticleImgUrl(), holder.img_information);
        }
        holder.tv_Title.setText(bean.getTitle());
        holder.tv_Content.setText(bean.getSubTitle());
    }


    class ItemHolder {
        View rootView;
        public ImageView img_information;
        public TextView tv_Title;
        public TextView tv_Content;
    }
}
