/*
 * Supplies MyTeacherLiveBean items to a list widget through BaseAdapter, inflating
 * student_buy_item rows and filling each with the cover image, title, subject name, class-hour
 * count, formatted start time and buy count. Row views are recycled: the first inflation caches
 * its child views in a Hondler stored as the view's tag, and later calls reuse that holder. The
 * adapter also acts as the click listener for two child views of each row. Every bind tags them
 * with the row position, and onClick forwards that position to the listener given to
 * setOnItemClickListener.
 */
package com.brisavel.edu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.bean.MyTeacherLiveBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class TeacherHistoryLiveAdapter extends BaseAdapter implements View.OnClickListener{
    private List<MyTeacherLiveBean> mList;
    private final Context mContent;
    private final LayoutInflater mInflater;
    private final ImageLoader imageLoader;
    /**
     * One formatter is built in the constructor and reused for every row; its pattern gives a
     * 24-hour time with seconds.
     */
    private final SimpleDateFormat sdf;

    public List<MyTeacherLiveBean> getmList() {
        return mList;
    }

    /**
     * Only the reference is swapped; the list widget is not told, so the caller has to call
     * notifyDataSetChanged afterwards.
     */
    public void setmList(List<MyTeacherLiveBean> mList) {
        this.mList = mList;
    }

    public TeacherHistoryLiveAdapter(Context mContent, List<MyTeacherLiveBean> mList){
        this.mContent = mContent;
        this.mList = mList;
        this.sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mInflater = LayoutInflater.from(mContent);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // The list passed to the constructor or to setmList must be non-null, since the count is
        // read straight from it.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an ID names a slot rather than a particular bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hondler hondler;
        if (convertView == null) {
            hondler = new Hondler();
            convertView = mInflater.inflate(R.layout.student_buy_item, null);
            hondler.iv_kecheng = (ImageView) convertView.findViewById(R.id.iv_kecheng);
            hondler.tv_delete = convertView.findViewById(R.id.tv_delete);
            hondler.relay_all = convertView.findViewById(R.id.relay_all);
            hondler.kecheng_name = (TextView) convertView.findViewById(R.id.kecheng_name);
            hondler.tv_teach_name = (TextView) convertView.findViewById(R.id.tv_teach_name);
            hondler.ll_buy = (LinearLayout) convertView.findViewById(R.id.ll_buy);
            hondler.tv_teach_number = (TextView) convertView.findViewById(R.id.tv_teach_number);
            hondler.yihoumai = (TextView) convertView.findViewById(R.id.yihoumai);
            hondler.tv_teach_type = (TextView) convertView.findViewById(R.id.tv_teach_type);
            hondler.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            // Storing the holder as the tag lets the else branch skip every findViewById on
            // recycled rows.
            convertView.setTag(hondler);
        }else {
            hondler = (Hondler) convertView.getTag();
        }

        MyTeacherLiveBean myTeacherLiveBean = mList.get(position);
        imageLoader.displayImage(myTeacherLiveBean.getCoverUrl(),hondler.iv_kecheng);
        hondler.kecheng_name.setText(myTeacherLiveBean.getTitle());
        hondler.tv_teach_type.setText(myTeacherLiveBean.getSubjectName());

        // Tags are rewritten on every bind because a recycled row may have shown another position;
        // onClick reads them back as the Integer position.
        hondler.tv_delete.setTag(position);
        hondler.tv_delete.setOnClickListener(this);
        hondler.relay_all.setTag(position);
        hondler.relay_all.setOnClickListener(this);

        // Both branches are needed because a recycled row keeps the visibility of its last item.
        // INVISIBLE hides the block but keeps its space.
        if (myTeacherLiveBean.getBuy()){
            hondler.ll_buy.setVisibility(View.VISIBLE);
        }else {
            hondler.ll_buy.setVisibility(View.INVISIBLE);
        }

        hondler.tv_teach_number.setText(myTeacherLiveBean.getClassHourNum());
        String formatStr = sdf.format(myTeacherLiveBean.getStartDate());
        hondler.tv_time.setText("时间："+formatStr);
        // String concatenation turns the count into text, so setText shows the number instead of
        // treating it as a resource ID.
        hondler.yihoumai.setText(""+myTeacherLiveBean.getBuyNum());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            // The tag is unboxed to int. Only tv_delete and relay_all carry these tags, and both
            // report through the same callback, so the view argument is what tells them apart.
            mOnItemClickListener.OnItemClick(v, (int)v.getTag());
        }
    }

    private class Hondler{
        public ImageView iv_kecheng;
        public TextView kecheng_name;
        public TextView tv_teach_name;
        public TextView tv_teach_number;
        public TextView tv_teach_type;
        public LinearLayout ll_buy;
        public TextView yihoumai;
        public TextView tv_time;
        public View tv_delete;
        public View relay_all;
    }

    public interface OnViewItemClickListener{
        void OnItemClick(View view, int position);
    }
    private OnViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
