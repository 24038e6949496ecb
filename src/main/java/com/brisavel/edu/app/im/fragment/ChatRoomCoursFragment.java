/*
 * Shows the teacher card inside a live chat room. Once its view exists, it reads the room info
 * from the host ChatRoomActivity and posts the room creator's id with the cached user id to the
 * server. It then fills the name, live count, introduction, first subject, avatar and follow label
 * from the parsed reply. The follow label also works as a toggle: its current text picks a follow
 * or unfollow request, and a success reply flips the text. Tapping the card opens the teacher's
 * main page with both ids, and three VideoListener callbacks rerun the same setup and query.
 */
package com.brisavel.edu.app.im.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.TeacherMainActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.activity.ChatRoomActivity;
import com.brisavel.edu.app.im.base.TFragment;
import com.brisavel.edu.app.im.bean.TeacherInfo;
import com.brisavel.edu.app.im.helper.VideoListener;
import com.brisavel.edu.app.widget.CircleImageView;
import com.lib.utils.ImageOptionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class ChatRoomCoursFragment extends TFragment implements VideoListener {

    private static final String TAG = "ChatRoomCoursFragment";
    private TextView tvGZ;
    private CircleImageView civ_img;
    private VideoListener videoListener;
    private RelativeLayout re_teacher_info;
    private ChatRoomInfo roomInfo;//直播间信息
    /**
     * Recreated on each setup pass; it supplies the student id sent with every request and passed
     * to the teacher page.
     */
    private MmkvCache cacheUser;
    /**
     * Built in findViews with the default avatar icon and reused for each avatar load.
     */
    private DisplayImageOptions photoOptions;
    private TextView tvName;
    private TextView tvClassName;
    private TextView tvLiveNum;
    private TextView tv_jianjie;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("cours", "onCreateView");
        return inflater.inflate(R.layout.chat_room_cours_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("cours", "onViewCreated");
        findViews();
        cacheUser = new MmkvCache();
        // The cast assumes the host is ChatRoomActivity. This runs after findViews and before
        // QueryTeacher because the request, and both click handlers installed in findViews, read
        // roomInfo and cacheUser.
        roomInfo = ((ChatRoomActivity)getActivity()).getRoomInfo();
        QueryTeacher();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("cours", "onAttach");
        // The host context must implement VideoListener, or this cast throws a ClassCastException
        // as the fragment attaches.
        videoListener = (VideoListener)context;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Binds the widgets and installs the click handlers. It is called again on every refresh,
     * which re-binds the same views, and setOnClickListener replaces the earlier listeners rather
     * than adding more.
     */
    private void findViews() {
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.touxiang_default_icon);
        civ_img = (CircleImageView) findView(R.id.civ_timg);
        tvName = (TextView) findView(R.id.tv_zb_name);
        tvClassName = (TextView) findView(R.id.tv_zb_class);
        tvLiveNum = (TextView) findView(R.id.tv_zb_num);
        tvGZ = (TextView) findView(R.id.tv_gz);
        tv_jianjie = (TextView) findView(R.id.tv_jianjie);
        re_teacher_info = (RelativeLayout) findView(R.id.re_teacher_info);
        re_teacher_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherMainActivity.class);
                intent.putExtra("studentId", cacheUser.getUserId());
                // The room creator's account serves as the teacher id here and in all three
                // requests.
                intent.putExtra("teacherId", roomInfo.getCreator());
                startActivity(intent);
            }
        });
        tvGZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text holds the follow state: only the exact unfollowed text sends a
                // follow request, and any other text, including the followed label, sends a
                // cancel.
                if (tvGZ.getText().toString().equals("未关注")) {
                    SetAttention();
                } else {
                    CancelAttention();
                }
            }
        });
    }

    //关注老师
    private void SetAttention() {
        // Posts both ids. The label changes to followed only when the reply status is success; a
        // parse failure shows a toast and leaves the label as it was.
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId(), new boolean[0]);
        params.put("teacherId", roomInfo.getCreator(), new boolean[0]);
        OkGo.<String>post("http://app.example/musicProject/phone/follow/follow.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                            if (result.getStatus().equals("success")) {
                                tvGZ.setText("已关注");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("关注失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    //取消关注老师
    private void CancelAttention() {
        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId(), new boolean[0]);
        params.put("teacherId", roomInfo.getCreator(), new boolean[0]);
        OkGo.<String>post("http://app.example/musicProject/phone/follow/cancelFollow.do")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike SetAttention, a failed parse here only prints the stack trace, so
                        // the user sees no message and the label keeps its followed text.
                        try {
                            IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                            if (result.getStatus().equals("success")) {
                                tvGZ.setText("未关注");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    //查询老师信息
    private void QueryTeacher() {

        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId(), new boolean[0]);
        params.put("teacherId", roomInfo.getCreator(), new boolean[0]);

        OkGo.<String>post("http://app.example/musicProject/phone/liveEntrance/queryLiveTeacherInfo.do")
               .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Any exception in this block, such as a reply without obj, lands in
                            // the catch below and shows a toast instead of filling the card; a
                            // non-success status leaves the card unchanged.
                            TeacherInfo teacherInfo = JSON.parseObject(response.body(), TeacherInfo.class);
                            if (teacherInfo.getStatus().equals("success")) {
                                tvName.setText(teacherInfo.getObj().getTeacherName());
                                // Concatenating with an empty string turns the count into text, so
                                // 12 becomes "12". An int passed straight to setText would be read
                                // as a string resource id.
                                tvLiveNum.setText("" + teacherInfo.getObj().getTeacherLiveNum());
                                tv_jianjie.setText(teacherInfo.getObj().getTeacherIntroduce());
                                // A value of 1 shows the followed label, -1 shows the unfollowed
                                // label, and 0 hides the toggle. Any other value leaves the label
                                // as the layout or an earlier query set it, and a hidden toggle
                                // stays hidden on later queries.
                                int follow = teacherInfo.getObj().getFollowStatus();
                                if (follow == 1) {
                                    tvGZ.setText("已关注");
                                } else if (follow == 0) {
                                    tvGZ.setVisibility(View.GONE);
                                } else if (follow == -1) {
                                    tvGZ.setText("未关注");
                                }
                                // An empty image path skips the load, so the avatar view keeps
                                // whatever it already shows.
                                if (teacherInfo.getObj().getTeacherImg().length() > 0) {
                                    ImageLoader.getInstance().displayImage(teacherInfo.getObj().getTeacherImg(), civ_img, photoOptions);
                                }
                                // Only the first subject name is shown; an empty list leaves the
                                // class text unchanged.
                                if (!teacherInfo.getObj().getSubjectNameList().isEmpty()) {
                                    tvClassName.setText(teacherInfo.getObj().getSubjectNameList().get(0));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("获取老师信息失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Uses the raw reply body as the toast text.
                        ToastUtils.showShort(response.body());
                    }
                });
    }

    @Override
    public void onAVChatData(AVChatData data) {
        // Repeats the onViewCreated steps in the same order, so the card is re-read and re-queried
        // whenever the host passes call data.
        findViews();
        cacheUser = new MmkvCache();
        roomInfo = ((ChatRoomActivity)getActivity()).getRoomInfo();
        QueryTeacher();
    }

    @Override
    public void onTabChange(boolean isChecked) {
        // Reruns the full setup on every tab change, whatever isChecked holds, so each switch
        // sends a fresh teacher query.
        findViews();
        cacheUser = new MmkvCache();
        roomInfo = ((ChatRoomActivity)getActivity()).getRoomInfo();
        QueryTeacher();
    }

    @Override
    public void onStatusNotify() {
        // Same setup and query again, run whenever the host signals a status change.
        findViews();
        cacheUser = new MmkvCache();
        roomInfo = ((ChatRoomActivity)getActivity()).getRoomInfo();
        QueryTeacher();
    }

    /**
     * The callbacks from here on leave the card untouched; only the three above refresh it.
     */
    @Override
    public void onAcceptConfirm() {

    }

    @Override
    public void onVideoOn(String account) {

    }

    @Override
    public void onVideoOff(String account) {

    }

    @Override
    public void onKickOutSuccess(String account) {

    }

    @Override
    public void onReject() {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers) {

    }

    @Override
    public void onLineFragNotify() {

    }
}
