/*
 * Fills a list of bought live courses. Each row shows the course cover and name, the teacher's
 * photo, name and subject, and the purchase time. Rows reuse their inflated view through a Hondler
 * kept in the view's tag. Both images load through the Universal Image Loader singleton, fetched
 * once in the constructor, and the list can be read or replaced through getmList and setmList.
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
import com.brisavel.edu.app.bean.StudentBuyBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StudentBuyAdapter extends BaseAdapter {

    private final Context mContent;
    private List<StudentBuyBean> mList;
    private final LayoutInflater mInflater;
    private final ImageLoader imageLoader;

    /**
     * Returns the list the adapter reads, not a copy, so edits to it change what the rows show
     * after a refresh.
     */
    public List<StudentBuyBean> getmList() {
        return mList;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list view to
     * show the new rows.
     */
    public void setmList(List<StudentBuyBean> mList) {
        this.mList = mList;
    }

    public StudentBuyAdapter(Context context, List<StudentBuyBean> list) {
        this.mContent = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContent);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hondler hondler;
        // A fresh row has its child views looked up once; a recycled row gets them back from the
        // tag.
        if (convertView == null) {
            hondler = new Hondler();
            convertView = mInflater.inflate(R.layout.student_buy_item, null);
            hondler.ll_buy = convertView.findViewById(R.id.ll_buy);
            hondler.iv_kecheng = (ImageView) convertView.findViewById(R.id.iv_kecheng);
            hondler.kecheng_name = (TextView) convertView.findViewById(R.id.kecheng_name);
            hondler.iv_teacher_head = (ImageView) convertView.findViewById(R.id.iv_teacher_head);
            hondler.tv_teach_name = (TextView) convertView.findViewById(R.id.tv_teach_name);
            hondler.tv_teach_type = (TextView) convertView.findViewById(R.id.tv_teach_type);
            hondler.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(hondler);
        } else {
            hondler = (Hondler) convertView.getTag();
        }
        StudentBuyBean studentBuyBean = mList.get(position);
        // ll_buy is made visible on every bind, so a recycled row shows it whatever state it was
        // left in.
        hondler.ll_buy.setVisibility(View.VISIBLE);
        // Both images are requested again on every bind, so a recycled ImageView is pointed at
        // this row's URLs.
        imageLoader.displayImage(studentBuyBean.getLiveNoticeCoverUrl(), hondler.iv_kecheng);
        hondler.kecheng_name.setText(studentBuyBean.getLiveNoticeName());
        imageLoader.displayImage(studentBuyBean.getTeacherImg(), hondler.iv_teacher_head);
        hondler.tv_teach_name.setText(studentBuyBean.getTeacherName());
        hondler.tv_teach_type.setText(studentBuyBean.getSubjectName());
        // The time is prefixed with the label 时间： and appended exactly as getCreateTime returns
        // it.
        hondler.tv_time.setText("时间：" + studentBuyBean.getCreateTime());
        return convertView;
    }

    private class Hondler {
        public LinearLayout ll_buy;
        public ImageView iv_kecheng;
        public TextView kecheng_name;
        public ImageView iv_teacher_head;
        public TextView tv_teach_name;
        public TextView tv_teach_type;
        public TextView tv_time;
    }
}
