/*
 * Shows the details of one live notice passed in the intent extras under "liveinfo" and lets the
 * user start that live session. Tapping the submit view sends the user id, notice id and a client
 * type to the start-live endpoint. On success it opens ChatRoomActivity with the room id under
 * request code 100. A result code of 100 from that screen, or a back key press here, sets result
 * 100 on this activity and closes it.
 */
package com.brisavel.edu.app.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.bean.LiveInfo;
import com.brisavel.edu.app.im.bean.RoomInfo;
import com.lib.utils.ToastUtils;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 预告详情信息
 */
public class LiveInfoActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_jg)
    View viewJg;
    @BindView(R.id.ed_post_title)
    TextView edPostTitle;
    @BindView(R.id.tv_post_time)
    TextView tvPostTime;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_post_startTime)
    TextView tvPostStartTime;
    @BindView(R.id.tv_post_subject_left)
    TextView tvPostSubjectLeft;
    @BindView(R.id.tv_right_qws)
    TextView tvRightQws;
    @BindView(R.id.tv_post_subject)
    TextView tvPostSubject;
    @BindView(R.id.tv_post_classhour_left)
    TextView tvPostClasshourLeft;
    @BindView(R.id.tv_post_classhour)
    TextView tvPostClasshour;
    @BindView(R.id.tv_post_price_left)
    TextView tvPostPriceLeft;
    @BindView(R.id.tv_post_price)
    TextView tvPostPrice;
    @BindView(R.id.tv_left_note)
    TextView tvLeftNote;
    @BindView(R.id.et_jianjie)
    TextView etJianjie;
    @BindView(R.id.tv_jianjie_num)
    TextView tvJianjieNum;
    @BindView(R.id.iv_card_fm)
    ImageView ivCardFm;
    @BindView(R.id.tv_t_tj)
    TextView tvTTj;
    @BindView(R.id.loading_v)
    LoadingView loadingV;

    private Context context;
    /**
     * Notice shown on this screen, read from the extras in onCreate. It stays null if the extra is
     * absent or the read throws.
     */
    private LiveInfo.ObjBean liveInfo;
    private MmkvCache cacheUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_live_info);
        ButterKnife.bind(this);
        // A missing bundle or a wrong type throws here. finish only schedules the close, so
        // InitView still runs next, and its own try block absorbs the exceptions from a null
        // notice.
        try {
            Bundle bundle = getIntent().getExtras();
            liveInfo = (LiveInfo.ObjBean) bundle.getSerializable("liveinfo");
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
        InitView();
    }

    private void InitView() {
        cacheUser = new MmkvCache();
        llBack.setOnClickListener(this);
        tvTitle.setText("直播信息");
        // INVISIBLE keeps the view's space in the top bar, so the title does not shift.
        llSeach.setVisibility(View.INVISIBLE);
        tvTTj.setOnClickListener(this);
        try {
            edPostTitle.setText(liveInfo.getTitle());
            tvPostTime.setText(liveInfo.getStartDate());
            tvPostSubject.setText(liveInfo.getSubjectName());
            // The class-hour value gets "" appended so setText receives text and not a number.
            tvPostClasshour.setText(liveInfo.getClassHourNum()+"");//课时
            tvPostPrice.setText(liveInfo.getJyCurrency());
            // The card image is shown while the cover loads and if it fails. The result is cached
            // on disk in all forms and appears without a fade.
            Glide.with(context)
                    .load(liveInfo.getCoverUrl())
                    .placeholder(R.mipmap.card)
                    .error(R.mipmap.card)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(ivCardFm);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_t_tj:
                starLive();
                break;
        }
    }

    /**
     * Shows the loading view, then requests a room for this notice; both callbacks hide the loader
     * again. On a "success" status, ChatRoomActivity gets the notice id as "mode", the room id as
     * "ROOM_ID" and EXTRA_MODE true. Any other status shows the server's message in a toast.
     */
    private void starLive(){
        loadingV.setVisibility(View.VISIBLE);
        HttpParams params = new HttpParams();
        params.put("studentId",cacheUser.getUserId());
        params.put("liveNoticeId",liveInfo.getLiveNoticeId());
        params.put("clienttype","2");
        OkGo.<String>get("http://api.example/musicProject/phone/liveEntrance/startLive.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingV.setVisibility(View.GONE);
                        ToastUtils.show(context,response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Hidden before parsing so the loader clears even when parsing throws.
                            loadingV.setVisibility(View.GONE);
                            RoomInfo roomInfo = JSON.parseObject(response.body(),RoomInfo.class);
                            if (roomInfo.getStatus().equals("success")){
                                Intent intent = new Intent(context, ChatRoomActivity.class);//设置各种参数。
                                Bundle bundle = new Bundle();
                                bundle.putString("mode", liveInfo.getLiveNoticeId());
                                bundle.putString("ROOM_ID", roomInfo.getObj().getRoomId());
                                bundle.putBoolean("EXTRA_MODE", true);
                                intent.putExtras(bundle);
                                // Request code 100 lets onActivityResult recognize the answer from
                                // this chat room.
                                startActivityForResult(intent,100);
                            }else {
                                ToastUtils.show(context,roomInfo.getMassage());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when both the result code and the request code are 100 does it pass 100 on and
        // close; other results keep this screen open.
        if (resultCode==100){
            if (requestCode==100){
                setResult(100);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result 100 before finishing, so the caller gets the same code as after a chat
        // room ends. The super call still runs afterwards.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            setResult(100);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
