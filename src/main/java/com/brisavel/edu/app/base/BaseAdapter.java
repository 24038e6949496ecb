package com.brisavel.edu.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.main.FrgManager;
import com.lib.utils.ImageOptionUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<I, H> extends android.widget.BaseAdapter implements Constant {
    protected List<I> items = new ArrayList<I>();
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected DisplayImageOptions options, photoOptions, photoArticle, scaleImageOptions;

    protected BaseAdapter(Context context) {
        super();
        mContext = context;
        // Four option sets are built once for each adapter: general, avatar, article and a scaling
        // variant, each with its own placeholder image.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        options = ImageOptionUtils.getDisplayImageOptions(R.mipmap.common_defalt_bg);
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.touxiang_default_icon);
        photoArticle = ImageOptionUtils.getDisplayImageOptions(R.mipmap.home_item_default);
        scaleImageOptions = ImageOptionUtils.getScaleDisplayImageOptions(R.mipmap.common_defalt_bg);
    }

    protected FrgManager.OnItemViewClickedListener onItemViewClickedListener;

    public void setOnItemViewClickedListener(FrgManager.OnItemViewClickedListener onItemViewClickedListener) {
        this.onItemViewClickedListener = onItemViewClickedListener;
    }

    /**
     * The given list replaces items by reference, and from then on add, remove and clear edit that
     * same list.
     */
    public void setList(List<I> list) {
        if (items != null) {
            this.items = list;
        }
    }

    /**
     * 数据源条数
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public I getItem(int position) {
        return items.get(position);
    }

    /**
     * addAll
     *
     * @param list
     */
    public void addAll(List<I> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public void add(I i) {
        if (i != null) {
            items.add(i);
        }
    }

    /**
     * location must lie between 0 and the current size, or List.add throws
     * IndexOutOfBoundsException; a null item is skipped, as in add.
     */
    public void insert(int location, I i) {
        if (i != null) {
            items.add(location, i);
        }
    }

    public List<I> getList() {
        return items;
    }

    public void remove(int location) {
        items.remove(location);
    }

    public void remove(I i) {
        items.remove(i);
    }

    public void clear() {
        items.clear();
    }

    /**
     * 重写getView,统一从Tag取出holder并填充
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createView(position, convertView, parent);
        }
        try {
            // The tag is cast to H without a check. A wrong holder type, or any error thrown in
            // fillView, is caught and printed, and the row is returned as it stands, unfilled or
            // half filled.
            H holder = (H) convertView.getTag();
            fillView(position, items.get(position), holder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * 创建ConvertView实例
     */
    protected abstract View createView(int position, View convertView, ViewGroup parent);

    /**
     * 填充ConvertView相应控制的值
     */
    protected abstract void fillView(int position, I item, H holder);

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected void displayImage(String url, ImageView imageView, int defaultId) {

        // Builds new options from the given placeholder on every call instead of reusing the
        // shared sets.
        DisplayImageOptions defaultOptions = ImageOptionUtils.getDisplayImageOptions(defaultId);
        ImageLoader.getInstance().displayImage(url, imageView, defaultOptions);
    }

    protected void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    protected void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    protected void displayScaleImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, scaleImageOptions);
    }

    protected void displayPhoto(String url, ImageView imageView) {
        String tmpurl=getAvatarUrl(url);
        ImageLoader.getInstance().displayImage(tmpurl, imageView, photoOptions);
    }

    protected void displayArticle(String url, ImageView imageView) {
        String tmpurl=getAvatarUrl(url);
        ImageLoader.getInstance().displayImage(tmpurl, imageView, photoArticle);
    }

    /**
     * A null path is treated as empty and yields the bare prefix. The path is appended with no
     * separator, so /a.png gives the prefix followed by /a.png, while a.png would join straight
     * onto the last path segment.
     */
    public String getAvatarUrl(String imageUrl) {
        if (imageUrl == null) {
            imageUrl = "";
        }
        return "http://media.example/musicProject" + imageUrl;
    }
}
