/*
 * Shows graded exam results as list rows and plays the audio behind each result. getItemViewType
 * maps each bean's dtype to a layout, and createView inflates it and caches views in an
 * ItemHolder. fillView writes titles, scores and answer marking, and attaches click listeners that
 * read the bean back from view tags. All rows share one SoundMediaPlay for URL audio, one
 * PlayJsonRhythm for student timing data, and one dialog field holding the latest loading dialog.
 * The player callbacks dismiss that dialog once audio is prepared or fails, and destoryMedia stops
 * and releases the shared players.
 */
package com.brisavel.edu.app.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseAdapter;
import com.brisavel.edu.app.test.bean.ExamResultBean;
import com.brisavel.edu.app.test.bean.QuestionType;
import com.brisavel.edu.app.widget.PlayJsonRhythm;
import com.brisavel.edu.app.widget.SoundMediaPlay;
import com.lib.utils.AppToast;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.ProgressDialog;

public class ExamResultAdapter extends BaseAdapter<ExamResultBean, ExamResultAdapter.ItemHolder>{

    public static final int VIEW_TYPE_RHYTHM = 0;//节奏
    public static final int VIEW_TYPE_ACCURACY_SINGING = 1;//歌唱
    public static final int VIEW_TYPE_ACCURACY_JUDGE = 2;
    public static final int XUAN_ZE = 4;//选择题

    private int viewCount = 3;
    private SoundMediaPlay soundMediaPlay;
    private PlayJsonRhythm playJsonRhythm;
    /**
     * Each play request overwrites this field with a new dialog, so only the most recent one is
     * referenced here.
     */
    private ProgressDialog dialog;
    private int greenColor = Color.parseColor("#23c268");
    private int redColor = Color.parseColor("#f36176");

    public ExamResultAdapter(Context context) {
        super(context);
        soundMediaPlay = new SoundMediaPlay(context);
        // The progress and completion callbacks are empty. Only preparation and errors affect the
        // UI: both close the loading dialog, and an error also shows a toast.
        soundMediaPlay.setOnSoundMediaListener(new SoundMediaPlay.OnSoundMediaListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if(dialog != null) dialog.dismiss();
            }
            @Override
            public void onProgress(int curPosition, int totalDuration) {

            }
            @Override
            public void onError() {
                AppToast.show(context,"播放错误!");
                if(dialog != null) dialog.dismiss();
            }
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        playJsonRhythm = new PlayJsonRhythm(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ItemHolder holder = new ItemHolder();
        View view =null;
        // Judge and choice rows share one layout that shows the student's answer and the correct
        // answer. Singing rows add a button for the student's recording, and rhythm rows add an
        // icon.
        if(viewType == VIEW_TYPE_ACCURACY_JUDGE || viewType == XUAN_ZE){
            view = mInflater.inflate(R.layout.xuanze_item, null);
            holder.xiangtong_tv = view.findViewById(R.id.xiangtong_tv);
            holder.zhengquedaan_tv = view.findViewById(R.id.zhengquedaan_tv);
        }else if(viewType == VIEW_TYPE_ACCURACY_SINGING){
            view = mInflater.inflate(R.layout.exam_result_singing_item, null);
            holder.result_clickPlay_tv = (TextView) view.findViewById(R.id.result_clickPlay_tv);
        }else if(viewType == VIEW_TYPE_RHYTHM){
            view = mInflater.inflate(R.layout.exam_result_rhythm_item, null);
            holder.rhythm_iv = view.findViewById(R.id.rhythm_iv);
        }

        // These ids are looked up for every type after the branch, so each layout is expected to
        // contain them; a missing id leaves the field null.
        holder.order_tv = view.findViewById(R.id.order_tv);
        holder.title_tv = view.findViewById(R.id.title_tv);
        holder.clickPlay_tv = view.findViewById(R.id.clickPlay_tv);
        holder.comparePlay_tv = view.findViewById(R.id.comparePlay_tv);
        holder.score_tv = view.findViewById(R.id.score_tv);
        holder.brif_tv = view.findViewById(R.id.brif_tv);
        holder.rootView = view;
        view.setTag(holder);
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        String type = getItem(position).getDtype();
        // Checks run in order and the first match wins. For example, "ToneSingingTestQuestions"
        // yields 1, and a dtype matching none of the strings returns -1.
        if("ToneJudgeTestQuestions".equals(type)
                || "ToneJudgePitchTestQuestions".equals(type)){ //音准
            return VIEW_TYPE_ACCURACY_JUDGE;
        }else if("ToneSingingTestQuestions".equals(type)){ //歌唱
            return VIEW_TYPE_ACCURACY_SINGING;
        }else if("RhythmTestQuestions".equals(type)){ //节奏
            return VIEW_TYPE_RHYTHM;
        }else if("ToneJudgePitchTestQuestions".equals(type)){
            return XUAN_ZE;
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return viewCount;
    }

    public void destoryMedia(){
        if(dialog != null)dialog.dismiss();
        soundMediaPlay.stop();
        playJsonRhythm.release();
    }


    @Override
    protected void fillView(int position, ExamResultBean bean, ItemHolder holder) {
        int viewType = getItemViewType(position);
        if(viewType == VIEW_TYPE_ACCURACY_JUDGE || viewType == VIEW_TYPE_ACCURACY_SINGING) {
            int titleStartcolor = Color.parseColor("#9b60ec");
            ForegroundColorSpan  titleStartSpan = new ForegroundColorSpan(titleStartcolor);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("[音准]");
            ssb.append(bean.getTitle());
            ssb.setSpan(titleStartSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.title_tv.setText(ssb);
        }else{
            int titleStartcolor = Color.parseColor("#5284ff");
            ForegroundColorSpan  titleStartSpan = new ForegroundColorSpan(titleStartcolor);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("[节奏]");
            ssb.append(bean.getTitle());
            ssb.setSpan(titleStartSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.title_tv.setText(ssb);
        }

        holder.order_tv.setText(bean.getNumber() + ".");
        // For example, a subject score of 10 and an earned score of 6 give "分值：10，得分：6分".
        holder.score_tv.setText("分值：" + bean.getSubjectScore() + "，得分：" + bean.getScore() + "分");
        // Concatenating with "" turns any value into text, so a null content is shown as the word
        // null.
        holder.brif_tv.setText(bean.getContent()+"");

        holder.clickPlay_tv.setTag(R.id.clickPlay_tv, bean);
        holder.clickPlay_tv.setOnClickListener(topicPlayClickedListener);

        // The compare button is hidden and its listener cleared on every bind, then restored only
        // for judge rows.
        holder.comparePlay_tv.setVisibility(View.GONE);
        holder.comparePlay_tv.setOnClickListener(null);
        if(viewType == VIEW_TYPE_ACCURACY_JUDGE){ //音准
            // The border is reset to green on every bind and replaced with red only for a wrong
            // answer, so a red border from an earlier bind never lingers.
            holder.xiangtong_tv.setBackgroundResource(R.drawable.shape_15radius_green_border);
            holder.comparePlay_tv.setVisibility(View.VISIBLE);
            holder.comparePlay_tv.setOnClickListener(topicPlayClickedListener);
            // This button is tagged under the same key as clickPlay_tv, so the shared listener
            // reads the bean the same way and tells the two buttons apart by view id.
            holder.comparePlay_tv.setTag(R.id.clickPlay_tv, bean);

            String mStudentAnswerChooseType = bean.getStudentAnswerType();
            String chooseType = bean.getAnswerType();
            holder.zhengquedaan_tv.setText(chooseType);
            // QuestionType.getXuanzeAnswerText decides correctness from the two answer-type
            // strings. The correct answer is shown green either way.
            boolean isRight = QuestionType.getXuanzeAnswerText(mStudentAnswerChooseType, chooseType);
            holder.xiangtong_tv.setText(mStudentAnswerChooseType);
            holder.zhengquedaan_tv.setTextColor(greenColor);
            if(isRight){
                holder.xiangtong_tv.setTextColor(greenColor);
                holder.score_tv.setTextColor(greenColor);
            } else {
                holder.xiangtong_tv.setBackgroundResource(R.drawable.shape_15radius_red_border);
                holder.xiangtong_tv.setTextColor(redColor);
                holder.score_tv.setTextColor(redColor);
            }
        }else if(viewType == VIEW_TYPE_ACCURACY_SINGING){
            holder.result_clickPlay_tv.setTag(R.id.result_clickPlay_tv, bean);
            holder.result_clickPlay_tv.setOnClickListener(singingResultClickedListener);
        }else if(viewType == VIEW_TYPE_RHYTHM){
            holder.rhythm_iv.setTag(R.id.rhythm_iv, bean);
            holder.rhythm_iv.setOnClickListener(rhythmResultClickedListener);
        }
    }

    View.OnClickListener topicPlayClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view id selects between the question audio and the comparison tone audio. An
            // empty address only shows a toast and opens no dialog.
            ExamResultBean bean = (ExamResultBean) v.getTag(R.id.clickPlay_tv);
            switch (v.getId()){
                case R.id.clickPlay_tv:
                    if(StringUtils.isEmpty(bean.getAudioAddress())){
                        Toast.makeText(mContext, "播放地址不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        // The dialog is labeled with the question number and stays up until the
                        // player reports prepared or error.
                        dialog = ProgressDialog.createDialog(mContext, bean.getNumber()+"题...");
                        dialog.show();
                        soundMediaPlay.playUrl(bean.getAudioAddress());
                    }
                    break;
                case R.id.comparePlay_tv:
                    if(StringUtils.isEmpty(bean.getContrastToneaudioAddress())){
                        Toast.makeText(mContext, "播放地址不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        dialog = ProgressDialog.createDialog(mContext, bean.getNumber()+"题...");
                        dialog.show();
                        soundMediaPlay.playUrl(bean.getContrastToneaudioAddress());
                    }
                    break;
            }

        }
    };

    View.OnClickListener rhythmResultClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExamResultBean bean = (ExamResultBean) v.getTag(R.id.rhythm_iv);
            // Emptiness is checked on the raw timing JSON, while its long-valued form is what goes
            // to the rhythm player before play.
            if(StringUtils.isEmpty(bean.getStuTimeJson())){
                Toast.makeText(mContext, "播放地址不能为空", Toast.LENGTH_SHORT).show();
            }else{
                playJsonRhythm.setResultRhythm(bean.getLongStuTimeJson());
                playJsonRhythm.play();
            }
        }
    };

    View.OnClickListener singingResultClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Plays the student's recorded answer through the same shared player and loading
            // dialog as the question audio.
            ExamResultBean bean = (ExamResultBean) v.getTag(R.id.result_clickPlay_tv);
            if(StringUtils.isEmpty(bean.getStudentAnswerAudioUrl())){
                Toast.makeText(mContext, "播放地址不能为空", Toast.LENGTH_SHORT).show();
            }else{
                dialog = ProgressDialog.createDialog(mContext, bean.getNumber()+"题...");
                dialog.show();
                soundMediaPlay.playUrl(bean.getStudentAnswerAudioUrl());
            }
        }
    };

    class ItemHolder{
        View rootView;
        TextView order_tv;
        TextView title_tv;

        TextView clickPlay_tv;
        TextView comparePlay_tv;
        TextView brif_tv;
        TextView score_tv;
        TextView xiangtong_tv;
        TextView zhengquedaan_tv;
        TextView result_clickPlay_tv;
        ImageView rhythm_iv;
    }
}
