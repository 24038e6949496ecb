/*
 * Collects an organization's opening application in a form, uploads a license or card photo, and
 * posts the whole application to the server. onCreate binds the views, builds the subject list
 * adapter and the permission hint popup. After that, clicks drive three separate flows. One sends
 * a verification code and locks resending for 60 seconds. One opens a subject picker whose result
 * rebuilds listclass. One takes or picks a photo, uploads it and keeps the returned URL in
 * idCardPhotoObverseUrl. Submission rereads every field, requires all of them plus that URL and
 * the agreement box, then sends listclass as JSON with the text fields.
 */
package com.brisavel.edu.app.im.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigDialog;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.DialogParams;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.adapter.ClassDateAdapter;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.util.PermissionManager;
import com.lib.utils.AppToast;
import com.lib.utils.PermissionUtils;
import com.lib.utils.ToastUtils;
import com.lib.utils.Utils;
import com.lib.utils.ViewUtils;
import com.lib.utils.widget.NoScrollListView;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.simple.java.org.sufficientlysecure.htmltextview.example.WebViewActivity;

/**
 * 机构开通
 */
public class JiGoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_person)
    EditText tvPerson;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.ed_yzm)
    EditText edYzm;
    @BindView(R.id.rl_yzm)
    RelativeLayout rlYzm;
    @BindView(R.id.img_xueke_right)
    ImageView imgXuekeRight;
    @BindView(R.id.tv_xueke)
    TextView tvXueke;
    @BindView(R.id.rl_xueke)
    RelativeLayout rlXueke;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_person_lx)
    EditText tvPersonLx;
    @BindView(R.id.tv_left_title1)
    TextView tvLeftTitle1;
    @BindView(R.id.et_phone_lx)
    EditText etPhoneLx;
    @BindView(R.id.rl_phone_lx)
    RelativeLayout rlPhoneLx;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.tv_kb)
    TextView tvKb;
    @BindView(R.id.tv_t_tj)
    TextView tvTTj;
    @BindView(R.id.rl_person_lx)
    RelativeLayout rlPersonLx;
    @BindView(R.id.nslv_keshi)
    NoScrollListView nslvKeshi;

    /**
     * Created anew by each showProgress call, so hideProgress can only dismiss the most recent
     * one.
     */
    private ProgressDialog dialog;
    private Context context;
    /**
     * Holds the URL returned by the upload endpoint; it stays empty until an upload succeeds, and
     * submission is refused while it is empty.
     */
    private String idCardPhotoObverseUrl = "";
    private String fullName = "";
    private String Introduce = "";
    private String FRName = "";
    private String FRPhone = "";
    /**
     * Both id and classname are comma-separated strings from the subject picker, with entries at
     * matching positions; a non-empty classname is what the submit check takes as a chosen
     * subject.
     */
    private String id = "";//科目ID
    private String classname = "";//科目名
    private String FzName = "";//负责人名字
    private String FzPhome = "";//负责人电话
    private String yzmString = "";//验证码
    private MmkvCache cacheUser;
    /**
     * One map per chosen subject, with keys subjectsId, name, classHourJyCurrency and
     * classHourTime; the adapter shows this same list object, so it is cleared and refilled in
     * place rather than reassigned.
     */
    List<Map<String, String>> listclass = new ArrayList<>();
    private ClassDateAdapter classDateAdapter;
    private PopupWindow popupWindow;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;
    /**
     * Text view inside the popup; its text is set each time the permission hint is shown.
     */
    private TextView tv_tishi;
    private PermissionUtils permissionUtils;
    @BindView(R.id.iv_camer)
    ImageView ivCamer;

    @BindView(R.id.ed_intro)
    EditText edIntro;

    /**
     * ButterKnife.bind must follow setContentView and come before InitView, because InitView uses
     * the bound views; the popup is built before any click can show it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_ji_go);
        mContext = this;
        context = this;
        ButterKnife.bind(this);
        InitView();
        initPopDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the view of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds a transparent, full-width popup once; showSelectPhotoDialog shows and fills it, and
     * the permission callbacks dismiss it.
     */
    private void initPopDialog() {
        popupWindow = new PopupWindow(mContext);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.your_popup_layout, null);
        popupWindow.setContentView(popupView);
        tv_tishi = popupView.findViewById(R.id.tv_tishi);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * mOutputPath first holds the photo directory and is then overwritten with the full path of
     * the fixed camera output file jgcard.jpg, so every photo taken reuses the same file.
     */
    private void InitView() {
        cacheUser = new MmkvCache();
        llSeach.setVisibility(View.INVISIBLE);
        permissionUtils = new PermissionUtils(this, this);

        mOutputPath = Utils.getTakePhotoPath();
        tempFile = new File(mOutputPath, "jgcard.jpg");
        mOutputPath = tempFile.getPath();
        llBack.setOnClickListener(this);
        tvTitle.setText("机构开通");
        // The adapter wraps listclass itself, so changes to the list only appear after
        // notifyDataSetChanged.
        classDateAdapter = new ClassDateAdapter(listclass, context);
        nslvKeshi.setAdapter(classDateAdapter);
        tvPhone.setOnClickListener(this);
        tvXueke.setOnClickListener(this);
        ivCard.setOnClickListener(this);
        tvTTj.setOnClickListener(this);
        tvKb.setOnClickListener(this);
        // The listener only shows a toast; submission reads isChecked directly, so this listener
        // does not gate anything.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ToastUtils.show(context, "同意");
                } else {
                    ToastUtils.show(context, "不同意");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_phone:
                SendPhone();
                break;
            case R.id.tv_xueke:
                // Request code 1188 is matched in onActivityResult, where the picked subjects are
                // read back.
                Intent intent = new Intent(context, FaverateActivity.class);
                startActivityForResult(intent, 1188);
                break;
            case R.id.iv_card:
                showSelectPhotoDialog();
                break;
            case R.id.tv_t_tj:
                // Fields are reread on every click, so edits made after a rejected attempt are
                // picked up.
                fullName = tvName.getText().toString();
                FRName = tvPerson.getText().toString();
                FRPhone = etPhone.getText().toString();
                FzName = tvPersonLx.getText().toString();
                FzPhome = etPhoneLx.getText().toString();
                yzmString = edYzm.getText().toString();
                Introduce=edIntro.getText().toString();

                // Any empty text, a phone failing Utils.isMobile, no chosen subject or no uploaded
                // photo URL rejects the form; for example, a form filled in while the photo upload
                // is still pending gets the empty-parameter toast because the URL is still empty.
                if (fullName.length() == 0 || FRName.length() == 0
                        || !Utils.isMobile(FRPhone) || classname.length() == 0 ||
                        FzName.length() == 0 || !Utils.isMobile(FzPhome) || yzmString.length() == 0||Introduce.length()==0
                        || idCardPhotoObverseUrl.length() == 0) {
                    ToastUtils.show(context, "参数不能为空");
                    return;
                }
                // This check runs after field validation, so when both fail only the empty-field
                // toast is shown.
                if (!checkBox1.isChecked()) {
                    ToastUtils.show(context, "请勾选入驻协议");
                    return;
                }
                CommitJG();

                break;
            case R.id.tv_kb:
                //展示一个网页
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("EXTRA_TABLE_HTML", "http://app.example/musicProject/liveEntryAgreement.html");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks; the code button is disabled right after start and
     * enabled again only in onFinish.
     */
    private void countDownTime() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.d("ll", "millisUntilFinished: " + millisUntilFinished);
                // Integer division truncates, so 59,400 ms remaining is shown as 59.
                tvPhone.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                tvPhone.setEnabled(true);
                tvPhone.setText("获取验证码");
                cancel();
            }
        };
        timer.start();
        tvPhone.setEnabled(false);
    }

    /**
     * @Description: 发送验证码
     */
    private void SendPhone() {
        FRPhone = etPhone.getText().toString();
        //判断是否是号码
        if (!Utils.isMobile(FRPhone)) {
            com.blankj.utilcode.util.ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("userName", FRPhone);
        OkGo.<String>post("http://app.example/musicProject/phone/student/sendVerificationCode.do ").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that cannot be parsed is caught and only printed, so the user sees no
                    // toast and no countdown starts.
                    IModel.AjaxResult childResult3 = new IModel.AjaxResult(response.body());
                    if (childResult3.getStatus().equals("success")) {
                        countDownTime();
                    }
                    com.blankj.utilcode.util.ToastUtils.showShort(childResult3.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Only the default error handling runs, so a network failure shows nothing and
                // leaves the button enabled.
                super.onError(response);
            }
        });

    }

    /**
     * @Description: 提交
     */
    private void CommitJG() {
        //式向后台传一个JSON格式的schList字段，内容如下{"schList":[{"subjectsId":"1","name":"语文","classHourJyCurrency":"15","classHourTime":"30"},{"subjectsId":"1","name":"语文","classHourJyCurrency":"15","classHourTime":"11"},{"subjectsId":"1","name":"语文","classHourJyCurrency":"12","classHourTime":"11"}]}

        Map<String, List<Map<String, String>>> map = new HashMap<>();
        // The classHourJyCurrency and classHourTime values are sent as they stand in each map at
        // submit time; onActivityResult creates them as empty strings.
        map.put("schList", listclass);
        String schListJson = JSON.toJSONString(map);

        HttpParams params = new HttpParams();
        // The applicant id comes from the user id stored in the MMKV cache.
        params.put("studentId", cacheUser.getUserId());
        params.put("organizationName", fullName);
        params.put("legalPersonName", FRName);
        params.put("legalPersonphone", FRPhone);
        params.put("validateCode", yzmString);
        params.put("businessLicenseUrl", idCardPhotoObverseUrl);
        params.put("contactName", FzName);
        params.put("contactPhone", FzPhome);
        params.put("introduce", Introduce);
        params.put("schListJson", schListJson);

        OkGo.<String>post("https://app.example/musicProject/phone/liveEntrance/organizationLiveApply.do").params(params).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                    // Only a "success" status closes the screen; any other status shows the server
                    // message and keeps the form for another try.
                    if (result.getStatus().equals("success")) {
                        ToastUtils.show(context, result.getMsg());
                        finish();
                    } else {
                        ToastUtils.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(context, "提交失败");
                }
            }
        });
    }


    //照片相关
    private int selectPhotoDialogItemPosition;
    private File tempFile;
    /**
     * Request codes matched in onActivityResult to tell a camera result from an album result.
     */
    private static final int RESULT_CAPTURE = 100;//相机
    private static final int RESULT_PICK = 101;//相册
    private String mOutputPath;

    private void showSelectPhotoDialog() {

        // Reset before each dialog so that a stale choice from an earlier dialog is not reused.
        selectPhotoDialogItemPosition = 0;
        final String[] items = {"拍照", "从相册选择",};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;//添加动画
                    }
                })
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectPhotoDialogItemPosition = position;
                        // If either of the two permission groups is missing, the hint popup is
                        // shown at the top and permission is requested. A grant dismisses the
                        // popup and continues to the photo source; a denial only dismisses it.
                        if (!PermissionManager.isGranted("MDroidS.permission-group.CAMERA",
                                "MDroidS.permission-group.ALBUM")) {

                            // The popup is anchored to the ll_tishi view, looked up when the item
                            // is clicked.
                            popupWindow.showAtLocation((View) findViewById(R.id.ll_tishi), Gravity.TOP, 20, 0);
                            tv_tishi.setText("申请相机以及文件存储权限，用于用户相机拍照、相片的存储以及图片文件的的展示");

                            PermissionManager.permission(JiGoActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                                @Override
                                public void onGranted() {
                                    popupWindow.dismiss();
                                    whenHasPermission();
                                }

                                @Override
                                public void onDenied() {
                                    popupWindow.dismiss();
                                }
                            }, "MDroidS.permission-group.CAMERA", "MDroidS.permission-group.ALBUM");
                        } else {
                            whenHasPermission();

                        }


                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = getResources().getColor(R.color.s_gray);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (4 == requestCode) {
            if (permissionUtils.hasAllGrants(grantResults)) {
                whenHasPermission();
                popupWindow.dismiss();
            }
        } else if (7 == requestCode) {
            if (permissionUtils.hasAllGrants(grantResults)) {
                popupWindow.dismiss();
                whenHasPermission();
            }
        } else {
            popupWindow.dismiss();
            AppToast.show(JiGoActivity.this, "权限申请失败，系统可能出现异常！");
        }
    }

    /**
     * Choice 0 launches the camera, writing into tempFile through a FileProvider URI under the
     * app's authority; any other choice opens a chooser for picking from external images.
     */
    private void whenHasPermission() {
        if (selectPhotoDialogItemPosition == 0) {
            Uri fileUri = FileProvider.getUriForFile(this, "com.brisavel.edu.app.fileprovider", tempFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, RESULT_CAPTURE);
        } else {
            startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片"), RESULT_PICK);
        }
    }

    public void showProgress() {
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Posts the file as the multipart field "file" while the progress dialog is shown. On success,
     * the object returned in the response becomes the photo URL. On a failure status or a parse
     * error, a toast is shown. A network error only hides the dialog and leaves any earlier URL
     * unchanged.
     */
    private void UpFile(File file) {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("file", file);
        OkGo.<String>post("http://app.example/musicProject/sys/oss/update.do ").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideProgress();
                try {
                    IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                    if (result.getStatus().equals("success")) {
                        idCardPhotoObverseUrl = result.getObj();
                    } else {
                        ToastUtils.show(context, "上传失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(context, "上传失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgress();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 调用相机拍照
            case RESULT_CAPTURE:
                // The preview is set from tempFile and the camera icon is hidden before the upload
                // finishes, so a failed upload still leaves the new image visible.
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    Uri uri = Uri.fromFile(tempFile);
                    ivCard.setImageURI(uri);
                    ivCamer.setVisibility(View.GONE);
                    UpFile(tempFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // 直接从相册获取
            case RESULT_PICK:
                if (resultCode != RESULT_OK || data == null) {
                    break;
                }
                try {
                    // The path is resolved through Utils.getRealFilePathFromUri and the upload
                    // starts before the preview, so an exception there skips the preview and shows
                    // the selection-failed toast.
                    Uri uri = data.getData();
                    String path = Utils.getRealFilePathFromUri(this, uri);
                    UpFile(new File(path));
                    ivCard.setImageURI(uri);//使圆形布局中的头像图标显示到本地选择或拍照的头像
                    ivCamer.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(context, "图片选择失败");
                }

                break;
            case 1188:
                // Rebuilds listclass from the parallel comma-separated id and name extras; for
                // example, id "3,5" with name "A,B" yields two maps, {3, A} and {5, B}, each with
                // empty hour fields. A missing id defaults to "", which still splits into one
                // empty entry.
                if (data == null || data.getExtras() == null) {
                    break;
                }
                listclass.clear();
                id = data.getExtras().getString("id", "");
                classname = data.getExtras().getString("name");
                String[] sourceStrArray = id.split(",");
                String[] sourceStrArraysta = classname.split(",");
                for (int j = 0; j < sourceStrArray.length; j++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("subjectsId", sourceStrArray[j]);
                    map.put("name", sourceStrArraysta[j]);
                    map.put("classHourJyCurrency", "");
                    map.put("classHourTime", "");
                    listclass.add(map);
                }

                classDateAdapter.notifyDataSetChanged();
                // The list does not scroll, so its height is recomputed after the data changes to
                // show every row.
                ViewUtils.setListViewHeightBasedOnChildren(nslvKeshi);
                break;
        }

    }

}
