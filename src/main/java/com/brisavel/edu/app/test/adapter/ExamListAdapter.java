/*
 * Binds exam question beans to list rows, choosing one of three row layouts from each bean's dtype
 * string. getItemViewType maps the type to a layout. createView inflates that layout and caches
 * its views in an ItemHolder stored as the view tag. fillView writes the title, number,
 * description, score and answer labels into those views. Each root row carries its position and
 * bean as keyed tags and passes taps to the inherited onItemViewClickedListener, so the click
 * handler can read the question back from the clicked view.
 */
package com.brisavel.edu.app.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.main.bean.AnswerBean;
import com.brisavel.edu.app.test.bean.ExamBean;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lib.utils.StringUtils;

public class ExamListAdapter extends BaseAdapter<ExamBean, ExamListAdapter.ItemHolder>{

    /**
     * The type ids 0, 1 and 2 match the count of three that getViewTypeCount reports, because list
     * views expect types from zero up to that count minus one.
     */
    public static final int VIEW_TYPE_RHYTHM = 0;
    public static final int VIEW_TYPE_ACCURACY_SINGING = 1;
    public static final int VIEW_TYPE_ACCURACY_JUDGE = 2;
    private int viewCount = 3;

    public ExamListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing with the literal first means a null dtype falls through to the default instead
        // of throwing. For example, "RhythmTestQuestions" yields 0, and any unrecognized string
        // falls back to the judge layout, 2.
        String type = getItem(position).getDtype();
        if("ToneJudgeTestQuestions".equals(type)
                || "ToneJudgePitchTestQuestions".equals(type)){ //音准
            return VIEW_TYPE_ACCURACY_JUDGE;
        }else if("ToneSingingTestQuestions".equals(type)){ //歌唱
            return VIEW_TYPE_ACCURACY_SINGING;
        }else if("RhythmTestQuestions".equals(type)){ //节奏
            return VIEW_TYPE_RHYTHM;
        }
        return VIEW_TYPE_ACCURACY_JUDGE;
    }

    @Override
    public int getViewTypeCount() {
        return viewCount;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // A new holder and view are built on every call, and convertView is not consulted. The
        // holder is attached with setTag so that it travels with the view.
        ItemHolder holder = new ItemHolder();
        View view = null;
        int viewType = getItemViewType(position);
        if(viewType == VIEW_TYPE_ACCURACY_JUDGE){
            view = mInflater.inflate(R.layout.exam_judge_item, null);
            holder.xiangtong_tv = view.findViewById(R.id.xiangtong_tv);
            holder.buxiangtong_tv = view.findViewById(R.id.buxiangtong_tv);

            holder.order_tv = view.findViewById(R.id.order_tv);
            holder.title_tv = view.findViewById(R.id.title_tv);
            holder.clickPlay_tv = view.findViewById(R.id.clickPlay_tv);
            holder.comparePlay_tv = view.findViewById(R.id.comparePlay_tv);
            holder.brif_tv = view.findViewById(R.id.brif_tv);
            holder.score_tv = view.findViewById(R.id.score_tv);
            holder.rootView = view;
            view.setTag(holder);
        }else if(viewType == VIEW_TYPE_ACCURACY_SINGING){
            view = mInflater.inflate(R.layout.exam_singing_item, null);
            holder.singing_iv = view.findViewById(R.id.singing_iv);
            // The "yeartype" preference, default false, is read only when a row is created, so a
            // later change shows only on newly created rows.
            if(SharedPreferencesUtil.getBoolean(mContext, "yeartype", false)){
                holder.singing_iv.setImageResource(R.mipmap.year_yuyin);
            }else{
                holder.singing_iv.setImageResource(R.mipmap.singing_icon);
            }
            holder.order_tv = view.findViewById(R.id.order_tv);
            holder.title_tv = view.findViewById(R.id.title_tv);
            holder.clickPlay_tv = view.findViewById(R.id.clickPlay_tv);
            holder.comparePlay_tv = view.findViewById(R.id.comparePlay_tv);
            holder.brif_tv = view.findViewById(R.id.brif_tv);
            holder.score_tv = view.findViewById(R.id.score_tv);
            holder.rootView = view;
            view.setTag(holder);
        }else if(viewType == VIEW_TYPE_RHYTHM){
            view = mInflater.inflate(R.layout.exam_rhythm_item, null);
            holder.rhythm_iv = view.findViewById(R.id.rhythm_iv);
            if(SharedPreferencesUtil.getBoolean(mContext, "yeartype", false)){
                holder.rhythm_iv.setImageResource(R.mipmap.year_yin);
            }else{
                holder.rhythm_iv.setImageResource(R.mipmap.singing_icon);
            }
            holder.order_tv = view.findViewById(R.id.order_tv);
            holder.title_tv = view.findViewById(R.id.title_tv);
            holder.clickPlay_tv = view.findViewById(R.id.clickPlay_tv);
            holder.comparePlay_tv = view.findViewById(R.id.comparePlay_tv);
            holder.brif_tv = view.findViewById(R.id.brif_tv);
            holder.score_tv = view.findViewById(R.id.score_tv);
            holder.rootView = view;
            view.setTag(holder);
        }else{
            view = mInflater.inflate(R.layout.exam_judge_item, null);
            holder.xiangtong_tv = view.findViewById(R.id.xiangtong_tv);
            holder.buxiangtong_tv = view.findViewById(R.id.buxiangtong_tv);

            holder.order_tv = view.findViewById(R.id.order_tv);
            holder.title_tv = view.findViewById(R.id.title_tv);
            holder.clickPlay_tv = view.findViewById(R.id.clickPlay_tv);
            holder.comparePlay_tv = view.findViewById(R.id.comparePlay_tv);
            holder.brif_tv = view.findViewById(R.id.brif_tv);
            holder.score_tv = view.findViewById(R.id.score_tv);
            holder.rootView = view;
            view.setTag(holder);
        }
        return view;
    }

    @Override
    protected void fillView(int position, ExamBean item, ItemHolder holder) {
        // Two layout resource ids serve here only as unique tag keys. Code receiving the clicked
        // view must use the same keys, e.g. getTag(R.layout.exam_judge_item) returns the Integer
        // position.
        holder.rootView.setTag(R.layout.exam_judge_item, position);
        holder.rootView.setTag(R.layout.exam_singing_item, item);
        holder.rootView.setOnClickListener(onEnterClickListener);
        int viewType = getItemViewType(position);
        // Singing rows share the tone prefix. "[音准]" and "[节奏]" are each four characters long, so
        // the span from 0 to 4 colors exactly the bracketed prefix and leaves the appended title
        // uncolored.
        if(viewType == VIEW_TYPE_ACCURACY_JUDGE || viewType == VIEW_TYPE_ACCURACY_SINGING){ //音准
            int titleStartcolor = Color.parseColor("#9b60ec");
            ForegroundColorSpan  titleStartSpan = new ForegroundColorSpan(titleStartcolor);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("[音准]");
            ssb.append(item.getTitle());
            ssb.setSpan(titleStartSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.title_tv.setText(ssb);
        }else{ //节奏
            int titleStartcolor = Color.parseColor("#5284ff");
            ForegroundColorSpan  titleStartSpan = new ForegroundColorSpan(titleStartcolor);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("[节奏]");
            ssb.append(item.getTitle());
            ssb.setSpan(titleStartSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.title_tv.setText(ssb);
        }
        // Only judge rows fill the two answer views; for other types these holder fields stay
        // null.
        if(viewType == VIEW_TYPE_ACCURACY_JUDGE){
            holder.xiangtong_tv.setVisibility(View.VISIBLE);
            holder.buxiangtong_tv.setVisibility(View.VISIBLE);
            // With exactly two answers, their texts label the options in order. Any other count,
            // including zero, shows the fixed pair of labels instead.
            if(item.getAnswers().size() == 2){
                holder.xiangtong_tv.setText(((AnswerBean) item.getAnswers().get(0)).getText());
                holder.buxiangtong_tv.setText(((AnswerBean) item.getAnswers().get(1)).getText());
            }else{
                holder.xiangtong_tv.setText("相同");
                holder.buxiangtong_tv.setText("不同");
            }
        }

        holder.order_tv.setText(item.getNumber()+ ".");

        // Empty content clears the description and sets it to GONE, so the row collapses rather
        // than leaving a blank gap.
        if(!StringUtils.isEmpty(item.getContent())){
            holder.brif_tv.setText(item.getContent());
            holder.brif_tv.setVisibility(View.VISIBLE);
        }else{
            holder.brif_tv.setText("");
            holder.brif_tv.setVisibility(View.GONE);
        }
        holder.score_tv.setText("\t分值："+ item.getScore()+"分");

        // The compare button is hidden first and re-shown only for judge rows, so every bind sets
        // its visibility explicitly.
        holder.comparePlay_tv.setVisibility(View.GONE);
        if(viewType == VIEW_TYPE_ACCURACY_JUDGE){
            holder.comparePlay_tv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * One listener is shared by all rows, and taps are dropped while no onItemViewClickedListener
     * is set.
     */
    View.OnClickListener onEnterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onItemViewClickedListener != null){
                onItemViewClickedListener.onClicked(v);
            }
        }
    };

    class ItemHolder{
        View rootView;
        ImageView singing_iv;
        ImageView rhythm_iv;
        TextView buxiangtong_tv;
        TextView xiangtong_tv;
        TextView order_tv;
        TextView title_tv;

        TextView clickPlay_tv;
        TextView comparePlay_tv;
        TextView brif_tv;
        TextView score_tv;
    }
}
