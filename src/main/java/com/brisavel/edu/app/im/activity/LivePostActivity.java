/*
 * Screen for creating a live notice. The user types a title and an introduction, picks a start
 * time, chooses a subject from a list fetched at startup, and adds a cover image taken by camera
 * or picked from the gallery. The cover is uploaded as soon as it is chosen, and the returned
 * value is kept in videopic. Submitting reads the form views back into fields, checks the required
 * ones and sends them in one GET request. onCreate must run InitView before StarDate and
 * GetSubject, because those two read the start date and user cache that InitView creates; a
 * successful submit closes with RESULT_OK.
 */
package com.brisavel.edu.app.im.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigDialog;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.DialogParams;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.im.bean.BindSubjectModel;
import com.lib.utils.AppToast;
import com.lib.utils.PermissionUtils;
import com.lib.utils.Utils;
import com.lib.utils.widget.LoadingView;
import com.lib.utils.widget.ProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LivePostActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private Context context;
    @BindView(R.id.ed_post_title)
    EditText edPostTitle;
    @BindView(R.id.tv_post_time)
    TextView tvPostTime;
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
    EditText etJianjie;
    @BindView(R.id.tv_jianjie_num)
    TextView tvJianjieNum;
    @BindView(R.id.iv_card_fm)
    ImageView ivCardFm;
    @BindView(R.id.tv_t_tj)
    TextView tvTTj;
    @BindView(R.id.loading_v)
    LoadingView loadingV;
    @BindView(R.id.re_time)
    RelativeLayout reTime;
    /**
     * These are the form values sent by CommitTG. The text ones are copied from the views only
     * when submit is pressed, while subjectid and videopic are set earlier by the subject dialog
     * and the cover upload.
     */
    private String title = "";
    private String startTime = "";
    private String subject = "";
    private String subjectid = "";
    private String classHour = "";
    private String price = "";
    private String note = "";
    private String videopic = "";
    private PermissionUtils permissionUtils;
    /**
     * Records which row of the photo dialog was tapped, with 0 meaning camera. It is kept so the
     * permission callback can continue with the same choice.
     */
    private int selectPhotoDialogItemPosition;
    private ProgressDialog dialog;
    /**
     * This is the single fixed file the camera writes into, so each new capture overwrites the
     * previous one.
     */
    private File tempFile;
    private String mOutputPath;
    /**
     * Index into list that is checked in the subject dialog. It survives between openings, so the
     * dialog reopens on the last choice, and pressing OK without tapping a row picks index 0.
     */
    private int selectindex = 0;
    private MmkvCache cacheUser;
    /**
     * Subjects bound to the user. GetSubject appends to this list and dialogChoice reads it.
     */
    private List<BindSubjectModel.ObjBean> list = new ArrayList<>();

    @BindView(R.id.iv_camre)
    ImageView ivCamre;

    private TimePickerView pvTime;
    /**
     * Start date the picker opens on. InitView sets it to now, and each confirmed pick replaces
     * it.
     */
    private Date startDate;
    /**
     * Pattern of the start-time label. That label text is later sent as startDate, so the server
     * receives minutes but no seconds.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色
                .statusBarDarkFont(true)   //状态栏字体是深色
                .init();
        context = this;
        setContentView(R.layout.activity_live_post);
        ButterKnife.bind(this);
        // InitView creates startDate and cacheUser, which StarDate and GetSubject dereference, so
        // it must run first.
        InitView();

        //开始时间控件
        StarDate();
        GetSubject();
    }


    //开始时间
    private void StarDate() {
        // Builds the picker once, opening on startDate and limited to the range below. Calendar
        // months are zero-based, so 0 and 11 are January and December.
        Calendar selectedDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        selectedDate.setTime(startDate);
        minDate.set(2018, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2050, 11, 31);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                startDate = date;
                // The label text, not startDate, is what submit reads and sends.
                String s = df.format(date);
                tvPostStartTime.setText(s);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .isDialog(true)
                .isCenterLabel(true)
                .setDate(selectedDate)
                .setTitleSize(16)
                .setTitleText("开始时间")//标题文字
                .setCancelText("取消")
                .setSubmitText("确定")
                .setRangDate(minDate, maxDate)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                }).build();
    }

    /**
     * Fetches the subjects bound to the current user and appends them to list. Rows are added only
     * when the status is success and obj is non-empty; failures are silent. Until the reply
     * arrives, the subject dialog has no rows to show.
     */
    private void GetSubject() {
        HttpParams mParams = new HttpParams();
        mParams.put("studentId", cacheUser.getUserId());

        OkGo.<String>get("http://app.example/musicProject/phone/subjectAndClassHourBind/queryBindSubjectDataList.do")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        BindSubjectModel res = JSON.parseObject(s, BindSubjectModel.class);
                        if (res.getStatus().equals("success")) {
                            if (res.getObj() != null && res.getObj().size() > 0) {
                                list.addAll(res.getObj());
                            }
                        }

                    }
                });
    }

    /**
     * Sends the form as query parameters, with the loading view shown until a callback hides it.
     * On success the activity returns RESULT_OK and closes. Any other status shows the server
     * message, and a body that cannot be parsed is only logged.
     */
    private void CommitTG() {
        loadingV.setVisibility(View.VISIBLE);
        HttpParams mParams = new HttpParams();
        mParams.put("studentId", cacheUser.getUserId());//讲师id
        mParams.put("title", title); //标题
        mParams.put("introduce", note);//说明
        mParams.put("coverUrl", videopic);//封面
        // The start date is sent as the label text in df's pattern, not as the Date object.
        mParams.put("startDate", startTime);//开始时间
        mParams.put("classHourNum", classHour);//课时数
        mParams.put("subjectsId", subjectid);//subjectId

        OkGo.<String>get("http://app.example/musicProject/phone/liveNotice/createLiveNotice.do")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingV.setVisibility(View.GONE);
                        try {
                            String s = response.body();
                            IModel.AjaxResult res = new IModel.AjaxResult(s);
                            if (res.getStatus().equals("success")) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showShort(res.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingV.setVisibility(View.GONE);
                        ToastUtils.showShort(response.body());
                    }
                });
    }

    /**
     * Routes the clicks to onClick and prepares the camera target file and the introduction
     * counter. It also sets startDate and cacheUser, which later setup steps read.
     */
    private void InitView() {
        startDate = new Date();
        cacheUser = new MmkvCache();
        llBack.setOnClickListener(this);
        tvTitle.setText("直播公告");
        llSeach.setVisibility(View.INVISIBLE);
        tvTTj.setOnClickListener(this);
        ivCardFm.setOnClickListener(this);
        tvPostStartTime.setOnClickListener(this);
        reTime.setOnClickListener(this);
        tvRightQws.setOnClickListener(this);
        permissionUtils = new PermissionUtils(this, this);
        String takePhotoPath = Utils.getTakePhotoPath();
        // The FileProvider URI in whenHasPermission and the preview and upload in onActivityResult
        // all use this same file.
        tempFile = new File(takePhotoPath, "videopic.jpg");
        mOutputPath = tempFile.getPath();

        etJianjie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count out of 100; for example, 37 characters gives "37/100". At 100 or
                // more a toast warns, but this listener does not block further input.
                tvJianjieNum.setText(String.valueOf(s.length()) + "/100");
                if (s.length() >= 100) {
                    Toast.makeText(context, "上限了，亲", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //选择科目
    private void dialogChoice() {
        // Labels are built from list in order, so a row index in the dialog is also an index into
        // list. With an empty list the dialog shows no rows and OK returns early.
        final String[] locStr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            locStr[i] = list.get(i).getSubjectsName();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        // 单选列表框，选中当前所选项
        builder.setSingleChoiceItems(locStr, selectindex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectindex = which;
                // Tapping an item only moves the selection. The id and the subject, class-hour
                // and price labels change only on OK.

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (list.isEmpty()) {
                    return;
                }
                // The id and all three labels come from the same row, so the class hours and price
                // shown match the subject id that is sent.
                subjectid = list.get(selectindex).getId();//选择申请学科保存
                tvPostClasshour.setText(list.get(selectindex).getClassHourTime() + "");
                tvPostPrice.setText(list.get(selectindex).getClassHourJyCurrency());
                tvPostSubject.setText(list.get(selectindex).getSubjectsName());

            }
        });
        builder.create().show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_t_tj:
                // Reads every form value back from the views. The subject, class-hour and price
                // labels hold whatever the subject dialog last set.
                title = edPostTitle.getText().toString();
                classHour = tvPostClasshour.getText().toString();
                startTime = tvPostStartTime.getText().toString();
                subject = tvPostSubject.getText().toString();
                price = tvPostPrice.getText().toString();
                note = etJianjie.getText().toString();
                // Title, class hour, start time, subject, cover value and introduction must all be
                // non-empty. videopic is set only after a successful upload, so a cover that is
                // still uploading or that failed blocks the submit.
                if (title.length() == 0 || classHour.length() == 0 || startTime.length() == 0
                        || subject.length() == 0 || videopic.length() == 0 || note.length() == 0) {
                    ToastUtils.showShort("参数不能为空");
                    return;
                }

                CommitTG();
                break;
            case R.id.iv_card_fm:
                showSelectPhotoDialog();
                break;
            case R.id.tv_post_startTime:
            // Tapping either the label or its row opens the same picker.
            case R.id.re_time:
                pvTime.show();
                break;
            case R.id.tv_right_qws:
                dialogChoice();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes 4 and 7 are handled. If every permission is granted, the stored photo
        // choice continues; a partial grant does nothing. Any other code shows a failure toast.
        if (4 == requestCode) {
            if (permissionUtils.hasAllGrants(grantResults)) {
                // 权限全部通过
                whenHasPermission();
            }
        } else if (7 == requestCode) {
            if (permissionUtils.hasAllGrants(grantResults)) {
                // 权限通过
                whenHasPermission();
            }
        } else {
            // 权限请求失败
            AppToast.show(this, "权限申请失败，系统可能出现异常！");
        }
    }

    private void showSelectPhotoDialog() {
        // Resets to camera before each opening; the item click then overwrites it.
        selectPhotoDialogItemPosition = 0;
        String[] items = new String[]{"拍照", "从相册选择"};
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
                        // If the check fails, the stored position lets onRequestPermissionsResult
                        // continue the same choice once permissions are granted.
                        if (!permissionUtils.verfiyCamarePermission()) {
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
     * Request codes for the camera and gallery intents, matched in onActivityResult.
     */
    private static final int RESULT_CAPTURE = 100;
    private static final int RESULT_PICK = 101;

    /**
     * Position 0 launches the camera, which writes straight into tempFile through a FileProvider
     * content URI. Any other position opens the gallery picker inside a chooser.
     */
    private void whenHasPermission() {
        if (0 == selectPhotoDialogItemPosition) {
            Uri fileUri = FileProvider.getUriForFile(
                    this,
                    "com.brisavel.edu.app.fileprovider", // 应与清单文件中 provider 标签的 android:authorities 属性一致
                    tempFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, RESULT_CAPTURE);
        } else {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(i, "请选择图片"), RESULT_PICK);
        }
    }

    //加载进度条
    public void showProgress() {

        // Each call creates a new dialog and overwrites the reference to any earlier one, so calls
        // to show and hide need to stay paired.
        dialog = ProgressDialog.createDialog(this);
        dialog.show();
    }
    //关闭进度条

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Uploads the cover as a multipart file field. On a success status, the reply's obj string
     * becomes videopic for the later submit; any other status leaves videopic unchanged. The
     * progress dialog closes on both the success and error paths.
     */
    private void UpFile(File file) {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("file", file);
        OkGo.<String>post("http://app.example/musicProject/sys/oss/update.do ")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        IModel.AjaxResult res = new IModel.AjaxResult(response.body());
                        if (res.getStatus().equals("success")) {
                            videopic = res.getObj();

                        }
                        hideProgress();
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
            case RESULT_CAPTURE:
                // A cancelled capture leaves the old preview and videopic untouched.
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    // The camera result carries no data to read here. The photo is loaded from
                    // tempFile, and that same file is uploaded.
                    ivCamre.setVisibility(View.GONE);
                    Uri uri = Uri.fromFile(tempFile);
                    ivCardFm.setImageURI(uri);
                    UpFile(tempFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case RESULT_PICK:
                try {
                    ivCamre.setVisibility(View.GONE);
                    // The gallery returns a content URI, which is shown directly and then resolved
                    // to a file path for the upload. Errors in this branch are only logged.
                    Uri uri = data.getData();
                    ivCardFm.setImageURI(uri);

                    String realFilePathFromUri = Utils.getRealFilePathFromUri(this,uri);

                    UpFile(new File(realFilePathFromUri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
