/*
 * Collects a teacher application form (name, age, sex, phone with SMS code, chosen subjects, ID
 * card front and back photos, introduction and agreement checkbox) and posts it to the server.
 * onClick routes each tap to a helper. Card photos flow through showSelectPhotoDialog, a
 * permission check, whenHasPermission, onActivityResult and UpFile, which stores the returned URL
 * in the front or back field chosen by IsZF. Subjects picked in FaverateActivity return under
 * request code 1188 and become maps in listclass, which the list adapter also reads. The submit
 * tap copies the current input into fields, validates it, then CommitTeacherInfo sends everything
 * with the cached user id and password.
 */
package com.brisavel.edu.app.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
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
import com.lib.utils.AppToast;
import com.lib.utils.DialogUtil;
import com.lib.utils.PermissionUtils;
import com.lib.utils.Utils;
import com.lib.utils.ViewUtils;
import com.lib.utils.widget.NoScrollListView;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.simple.java.org.sufficientlysecure.htmltextview.example.WebViewActivity;

/**
 * 教师申请
 */
public class TeacherActivity extends BaseActivity implements
        View.OnClickListener {
    private Context context;
    /**
     * Source of the user id, password and prefilled phone number.
     */
    private MmkvCache cacheUser;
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
    @BindView(R.id.tv_age)
    EditText tvAge;
    @BindView(R.id.rl_age)
    LinearLayout rlAge;
    @BindView(R.id.img_sex_right)
    ImageView imgSexRight;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    /**
     * Displays listclass through classDateAdapter; its height is recomputed after each subject
     * selection.
     */
    @BindView(R.id.nslv_keshi)
    NoScrollListView nslvKeshi;
    @BindView(R.id.ed_ind)
    EditText edInd;
    @BindView(R.id.iv_card_zhengmian)
    ImageView ivCardZ;
    @BindView(R.id.iv_card_fanmian)
    ImageView ivCardB;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_t_tj)
    TextView tvTTj;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tv_xueke)
    TextView tvXueke;
    @BindView(R.id.rl_xueke)
    RelativeLayout rlXueke;
    @BindView(R.id.ed_yzm)
    EditText edYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.rl_yzm)
    RelativeLayout rlYzm;
    @BindView(R.id.img_xueke_right)
    ImageView imgXuekeRight;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.tv_kb)
    TextView tvKb;
    @BindView(R.id.tv_sex_title)
    TextView tvSexTitle;
    private PermissionUtils permissionUtils;
    /**
     * Holds the same listclass instance, so it must be notified after every change to that list.
     */
    private ClassDateAdapter classDateAdapter;
    /**
     * Kept as a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by whichever card image was tapped last. It is read again when an image returns and when
     * the upload response arrives, so it decides both the preview view and which URL field is
     * filled.
     */
    private boolean IsZF;//是否是正面
    /**
     * Display labels, parallel to sexCodeArry: index 0 is male and 1 is female.
     */
    private String[] sexArry = new String[]{"男", "女"};
    /**
     * Codes sent to the server, taken from the same index as the label shown.
     */
    private String[] sexCodeArry = new String[]{"MAN", "WOMEN"};
    /**
     * Defaults to 0, so the MAN code is submitted unless the user picks otherwise.
     */
    private int index = 0;
    /**
     * Stays empty until an upload succeeds; submit refuses while either card URL is empty.
     */
    private String idCardPhotoObverseUrl = ""; //身份证正面
    private String idCardPhotoReverseUrl = "";//反面
    private String fullName = "";//姓名
    private String Age = "";//年龄
    /**
     * Filled from the phone input by SendPhone and again at submit time.
     */
    private String Phone = "";//手机号
    private String id = "";
    private String classname = "";
    private String yzmString = "";
    /**
     * Each entry has subjectsId, name and empty classHourJyCurrency and classHourTime values. It
     * is serialized under schList at submit.
     */
    List<Map<String, String>> listclass = new ArrayList<>();
    /**
     * Fixed camera output file, overwritten by every capture for either card side.
     */
    private File tempFile;
    private static final int RESULT_CAPTURE = 100;//照相的requestCode
    private static final int RESULT_PICK = 101;//相册选取的requestCode
    /**
     * 0 means camera and 1 means gallery, matching the order of the items in the photo dialog.
     */
    private int selectPhotoDialogItemPosition;//在弹出的选择查看相册的dialog中选择的是标号
    private String mOutputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // ButterKnife.bind needs the inflated layout, and InitView needs the bound views, so these
        // three steps must stay in this order.
        setContentView(R.layout.activity_teacher);
        context = this;
        // Also sets the base class context, which the permission dialog code uses.
        mContext = this;
        ButterKnife.bind(this);
        cacheUser = new MmkvCache();
        InitView();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops ticks from updating views after the activity is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs a 60-second countdown with one tick per second and disables the code button until
     * onFinish re-enables it. The label uses integer seconds, e.g. 59000 ms left gives 59000 /
     * 1000 = 59 seconds.
     */
    private void countDownTime() {
        countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.d("ll", "millisUntilFinished: " + millisUntilFinished);
                tvPhone.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                tvPhone.setEnabled(true);
                tvPhone.setText("获取验证码");
                cancel();
            }
        };
        countDownTimer.start();
        tvPhone.setEnabled(false);
    }

    /**
     * Sends an SMS code request only when Utils.isMobile accepts the typed number. The countdown
     * starts only on a success status, but the server message is shown either way. Parse errors
     * are printed and otherwise ignored.
     */
    private void SendPhone() {
        Phone = etPhone.getText().toString();
        if (Utils.isMobile(Phone)) {
            HttpParams params = new HttpParams();
            params.put("userName", Phone);
            PostRequest request = OkGo.post("http://app.example/musicProject/phone/student/sendVerificationCode.do ");
            request.params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                        if (result.getStatus().equals("success")) {
                            countDownTime();
                        }
                        ToastUtils.showShort(result.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });

        } else {
            ToastUtils.showShort("请输入正确的手机号");
        }
    }

    /**
     * Wraps listclass in an object under the key schList, serializes it with fastjson, and posts
     * it as schListJson along with the other form fields. It relies on onClick having refreshed
     * fullName, Age, Phone and yzmString first.
     */
    private void CommitTeacherInfo() {
        Map<String, Object> p = new HashMap<>();
        p.put("schList", listclass);
        String schListJson = JSON.toJSONString(p);

        HttpParams params = new HttpParams();
        params.put("studentId", cacheUser.getUserId());//学生id
        params.put("fullName", fullName);//姓名
        // The sex code comes from the index last chosen in showSexChooseDialog.
        params.put("sex", sexCodeArry[index]);//性别
        params.put("age", Age);//年龄
        params.put("pwd", cacheUser.getPassword());//密码
        params.put("phone", Phone); //手机号
        params.put("validateCode", yzmString); //验证码
        params.put("idCardPhotoObverseUrl", idCardPhotoObverseUrl); //身份证正面
        params.put("idCardPhotoReverseUrl", idCardPhotoReverseUrl); //身份证反面
        params.put("introduce", edInd.getText().toString()); //介绍
        params.put("schListJson", schListJson);//擅长科目
        PostRequest postRequest = OkGo.post("https://app.example/musicProject/phone/liveEntrance/teacherLiveApply.do ");
        postRequest.params(params).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                    if (result.getStatus().equals("success")) {
                        // The screen closes only on a success status. The server message is shown
                        // in both cases.
                        finish();
                    }
                    ToastUtils.showShort(result.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Prepares the camera output file, fills in the title and phone, binds the subject list and
     * registers click listeners.
     */
    private void InitView() {
        llSeach.setVisibility(View.INVISIBLE);
        permissionUtils = new PermissionUtils(this, this);
        //设置拍照的输出文件
        String path = Utils.getTakePhotoPath();
        String imgName = "card.jpg";
        tempFile = new File(path, imgName);
        mOutputPath = tempFile.getPath();
        tvTitle.setText("教师开通");
        try {
            // This local variable hides the Phone field, so the field stays empty until SendPhone
            // or submit reads the input. Any exception while reading the cached user is caught,
            // and the phone input then stays unchanged.
            String Phone = cacheUser.getUser().getPhone();
            etPhone.setText(Phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        classDateAdapter = new ClassDateAdapter(listclass, context);
        nslvKeshi.setAdapter(classDateAdapter);
        //返回
        llBack.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        tvXueke.setOnClickListener(this);
        ivCardZ.setOnClickListener(this);
        ivCardB.setOnClickListener(this);
        tvTTj.setOnClickListener(this);
        tvKb.setOnClickListener(this);
        // Only shows a toast; submit checks isChecked itself.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    com.lib.utils.ToastUtils.show(context, "同意");
                } else {
                    com.lib.utils.ToastUtils.show(context, "不同意");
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
            case R.id.rl_sex:
                showSexChooseDialog();
                break;
            case R.id.tv_xueke:
                // Request code 1188 is handled in onActivityResult, which rebuilds listclass from
                // the result.
                startActivityForResult(new Intent(context, FaverateActivity.class), 1188);
                break;
            case R.id.iv_card_zhengmian:
                // Must be set before the dialog opens so the later image result is applied to the
                // correct side.
                IsZF = true;
                showSelectPhotoDialog();
                break;
            case R.id.iv_card_fanmian:
                IsZF = false;
                showSelectPhotoDialog();
                break;
            case R.id.tv_t_tj:
                //参数验证
                Phone = etPhone.getText().toString();
                Age = tvAge.getText().toString();
                fullName = tvName.getText().toString();
                yzmString = edYzm.getText().toString();
                // Checks run in order: any empty value, then age, then the agreement. For example,
                // age "17" with everything else filled shows the age toast and nothing is sent.
                if (Phone.length() == 0 || Age.length() == 0 || fullName.length() == 0 || fullName.length() == 0
                        || listclass.size() == 0 || idCardPhotoObverseUrl.length() == 0 || idCardPhotoReverseUrl.length() == 0
                        || yzmString.length() == 0) {
                    com.lib.utils.ToastUtils.show(context, "参数不能为空");
                    return;
                }
                if (Integer.parseInt(Age) < 18) {
                    com.lib.utils.ToastUtils.show(context, "年龄不能小于18岁");
                    return;
                }
                if (!checkBox1.isChecked()) {
                    com.lib.utils.ToastUtils.show(context, "请勾选入驻协议");
                    return;
                }
                CommitTeacherInfo();
                break;
            case R.id.tv_kb:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("EXTRA_TABLE_HTML", "http://app.example/musicProject/liveEntryAgreement.html");
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * 选择性别对话框
     */
    private void showSexChooseDialog() {
        // Preselects the current index. Picking an item updates index and the label, then closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("性别选择");
        builder.setSingleChoiceItems(sexArry, index, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                index = which;
                tvSex.setText(sexArry[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 选择照片的选项对话框
     */
    private void showSelectPhotoDialog() {
        // Reset each time the dialog opens, so a stale choice from a previous opening is not
        // reused.
        selectPhotoDialogItemPosition = 0;
        String[] items = {"拍照", "从相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectPhotoDialogItemPosition = position;
                        // -1 is PackageManager.PERMISSION_DENIED. If any of the three permissions
                        // is missing, an explanation is shown first and the picker is not opened
                        // here.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == -1
                                || ContextCompat.checkSelfPermission(mContext, Manifest.permission
                                .READ_EXTERNAL_STORAGE) == -1
                                || ContextCompat.checkSelfPermission(mContext, Manifest
                                .permission.WRITE_EXTERNAL_STORAGE) == -1) {
                            DialogUtil.showConfirmDialog(mContext, "权限申请", "申请相机以及文件存储权限，" +
                                    "用户相机拍照以及" + "头像的展示", new DialogUtil.OnDialogListener<Void>() {
                                @Override
                                public void onPositiveButtonClick(Void result) {
                                    //获取相机权限
                                    permissionUtils.verfiyCamarePermission();
                                }

                                @Override
                                public void onNegativeButtonClick(Void result) {

                                }
                            });
                            // The camera or gallery is then opened only through
                            // onRequestPermissionsResult, once the grants arrive.
                            return;
                        }
                        whenHasPermission();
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

    /**
     * Only request codes 4 and 7 continue, and only when every permission was granted; a denial on
     * those codes does nothing. Any other code shows a failure toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (4 == requestCode) {
            if (permissionUtils.hasAllGrants(grantResults)) {
                whenHasPermission();
            }
        } else if (7 == requestCode) {
            if (permissionUtils.hasAllGrants(grantResults)) {
                whenHasPermission();
            }
        } else {
            AppToast.show(TeacherActivity.this, "权限申请失败，系统可能出现异常！");
        }
    }

    /**
     * Uses the position saved in the photo dialog: 0 starts the camera writing into tempFile, and
     * any other value opens a gallery chooser.
     */
    private void whenHasPermission() {
        if (selectPhotoDialogItemPosition == 0) {
            //获取相机,并根据返回的requestCode,获取相机拍照后的照片
            Uri uri = FileProvider.getUriForFile(this, "com.brisavel.edu.app.fileprovider", tempFile);
            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent2.putExtra(MediaStore.EXTRA_OUTPUT, uri);//MediaStore.EXTRA_OUTPUT参数不设置时,
            // 系统会自动生成一个uri,但是只会返回一个缩略图
            startActivityForResult(intent2, RESULT_CAPTURE);
        } else {
            //从相册选择照片
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, "请选择图片"), RESULT_PICK);
        }
    }

    /**
     * Only the most recently created dialog is tracked, and hideProgress dismisses that one.
     */
    private ProgressDialog dialog;

    public void showProgress() {
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Uploads the file as the multipart field file while a progress dialog is shown. On a success
     * status the returned object is stored as the front or back URL depending on IsZF at response
     * time. On failure the URL stays as before, so submit validation still blocks an empty card.
     */
    private void UpFile(File file) {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("file", file);
        PostRequest request = OkGo.post("http://app.example/musicProject/sys/oss/update.do ");
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                if (result.getStatus().equals("success")) {
                    if (IsZF) {
                        idCardPhotoObverseUrl = result.getObj();
                    } else {
                        idCardPhotoReverseUrl = result.getObj();
                    }
                }
                // Runs whether or not the status is success, so the dialog always closes after a
                // response.
                hideProgress();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Also closes the dialog on a network error so it does not remain on screen.
                hideProgress();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_CAPTURE:
                //如果是调用相机拍照时
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    // The local preview is shown before the upload, so it remains even if the
                    // upload later fails.
                    Uri uri = Uri.fromFile(tempFile);
                    if (IsZF) {
                        ivCardZ.setImageURI(uri);
                    } else {
                        ivCardB.setImageURI(uri);
                    }
                    UpFile(tempFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_PICK:
                try {
                    // The picked URI is previewed and then resolved to a file path for the upload;
                    // any exception on the way is printed and the upload is skipped.
                    Uri photoUri = data.getData();
                    if (IsZF) {
                        ivCardZ.setImageURI(photoUri);
                    } else {
                        ivCardB.setImageURI(photoUri);
                    }
                    String realPath = Utils.getRealFilePathFromUri(this, photoUri);
                    UpFile(new File(realPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Ids and names arrive as parallel comma-separated strings. For example, id "3,7" with
            // name "A,B" yields two maps: subjectsId 3 with name A, and subjectsId 7 with name B.
            case 1188:
                if (data == null || data.getExtras() == null) {
                    break;
                }
                // Clears the list first so a new selection replaces the old one instead of adding
                // to it.
                listclass.clear();
                id = data.getExtras().getString("id", "");
                classname = data.getExtras().getString("name");
                String[] strid = id.split(",");
                String[] strname = classname.split(",");
                for (int i = 0; i < strid.length; i++) {
                    Map<String, String> mapName = new HashMap<>();
                    mapName.put("subjectsId", strid[i]);//学科id
                    mapName.put("name", strname[i]);//学科名
                    mapName.put("classHourJyCurrency", "");//学币
                    mapName.put("classHourTime", "");//学时
                    listclass.add(mapName);
                }
                classDateAdapter.notifyDataSetChanged();
                // The non-scrolling list view needs its height recomputed after the row count
                // changes, or new rows may not be visible.
                ViewUtils.setListViewHeightBasedOnChildren(nslvKeshi);
                break;
        }
    }
}
