/*
 * Lets the user view and replace their profile picture. onCreate prepares the picker's image
 * loader, the presenter, a fixed output file and a hint popup, then shows the cached avatar.
 * Tapping the picture offers camera or album; the chosen index is kept in
 * selectPhotoDialogItemPosition so that, once the needed permissions are held or granted,
 * whenHasPermission opens the matching picker. onActivityResult shows the returned image and asks
 * the presenter to save it. The presenter reports back through showProgress, hideProgress and
 * result, and result closes the screen after a short delay.
 */
package com.brisavel.edu.app.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigButton;
import com.circledialog.callback.ConfigDialog;
import com.circledialog.params.ButtonParams;
import com.circledialog.params.DialogParams;
import com.google.gson.Gson;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.my.presenter.IEditUserPresenter;
import com.brisavel.edu.app.my.presenter.impl.EditUserPresenter;
import com.brisavel.edu.app.my.view.IEditPhotoView;
import com.brisavel.edu.app.util.PermissionManager;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.widget.clipimage.ClipImageActivity;
import com.lib.utils.AppToast;
import com.lib.utils.ImageOptionUtils;
import com.lib.utils.PermissionUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.Utils;
import com.lib.utils.widget.ProgressDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

public class EditPhotoActivity extends BaseActivity implements View.OnClickListener, IEditPhotoView {
    private static final String TAG = "EditPhotoActivity";
    private ImageView back_iv;
    private ImageView photo_iv;
    private TextView title_tv;
    private IEditUserPresenter editUserPresenter;
    private ProgressDialog dialog; // 弹窗
    private PermissionUtils permissionUtils; // 权限申请工具类
    private DisplayImageOptions photoOptions; // 本地头像配置
    private ICacheUser cacheUser; // 缓存数据
    /**
     * Request codes for a raw capture and a gallery pick; results with these codes go to the crop
     * screen first.
     */
    private static final int RESULT_CAPTURE = 100;
    private static final int RESULT_PICK = 101;
    /**
     * A fixed file named userphoto.jpg under the directory from Utils.getTakePhotoPath. Its path
     * doubles as the crop output and as the path the presenter reads through getPhotoPath.
     */
    private File tempFile;
    private String mOutputPath;
    private PopupWindow popupWindow;
    private TextView tv_tishi;
    /**
     * 0 for camera and 1 for album; written by the choice dialog and read later by
     * whenHasPermission, possibly after an asynchronous permission prompt.
     */
    private int selectPhotoDialogItemPosition; // 拍照还是相册

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_photo);
        mContext = this;
        // Registers a Glide-backed loader with the picker library before whenHasPermission can
        // open either picker.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        launcherResult = createActivityResultLauncher();
        permissionUtils = new PermissionUtils(this, this);
        editUserPresenter = new EditUserPresenter(this, this);
        // The crop output path is fixed here for the activity's lifetime, so every crop overwrites
        // the same file.
        String path = Utils.getTakePhotoPath();
        tempFile = new File(path, "userphoto.jpg");
        mOutputPath = tempFile.getPath();
        photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);
        cacheUser = new MmkvCache();
        initView();
        initEvent();
        initPopDialog();
    }
    private void initPopDialog(){
        popupWindow = new PopupWindow(mContext);
        // Transparent background; the popup only carries the permission reason text that is set
        // just before each request.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        View v = LayoutInflater.from(mContext).inflate(R.layout.your_popup_layout, null);
        popupWindow.setContentView(v);
        tv_tishi = v.findViewById(R.id.tv_tishi);
        popupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText("修改头像");
        photo_iv = (ImageView) findViewById(R.id.photo_iv);
        TextView tv_header_share = findViewById(R.id.tv_header_share);
        tv_header_share.setOnClickListener(view -> PublicMethod_Share.UMengContent("",this ,"艺术素质测评",2));
        // headPortrait gets the server base address prefixed unless it contains "file:", so
        // "/img/a.jpg" becomes the base address followed by /img/a.jpg, while a local file URI is
        // left alone. The prefixed form is used only when a phone number is cached; with an empty
        // phone the raw stored value is displayed instead.
        User user = cacheUser.getUser();
        if (user != null) {
            String headPortrait = user.getHeadPortrait();
            if (headPortrait != null && headPortrait.indexOf("file:") == -1) {
                headPortrait = "http://app.edu-host.example/musicProject" + user.getHeadPortrait();
            }
            String path = StringUtils.isEmpty(user.getPhone()) ? user.getHeadPortrait() : headPortrait;
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path, photo_iv, photoOptions);
        }
    }

    private void initEvent() {
        back_iv.setOnClickListener(this);
        photo_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // 修改头像
            case R.id.photo_iv:
                showSelectPhotoDialog();
                break;
        }
    }

    // 显示选择头像弹窗
    private void showSelectPhotoDialog() {
        // Reset on every opening so that a stale choice from an earlier dialog never decides which
        // picker opens.
        selectPhotoDialogItemPosition = 0;
        String[] items = {"拍照", "从相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;// 添加动画
                    }
                })
                .setItems(items, (parent, view, position, id) -> {
                    selectPhotoDialogItemPosition = position;
                    if (position == 0) {
                        // The camera needs both groups. If either is missing, the reason popup is
                        // shown at the top of the window with a 20 offset and the request is made;
                        // otherwise the camera opens at once.
                        if (!PermissionManager.isGranted("MDroidS.permission-group.CAMERA", "MDroidS.permission-group.ALBUM")) {
                            popupWindow.showAtLocation((View) findViewById(R.id.ll_tishi),
                                    Gravity.TOP, 20, 0);
                            tv_tishi.setText("申请相机以及文件存储权限，用于用户相机拍照、相片的存储以及图片文件的的展示");
                            PermissionManager.permission(EditPhotoActivity.this,
                                    new PermissionManager.OnPermissionGrantCallback(){
                                        @Override
                                        public void onGranted() {
                                            popupWindow.dismiss();
                                            whenHasPermission();
                                        }

                                        @Override
                                        public void onDenied() {
                                                // Denial only hides the popup; no picker opens and
                                                // nothing else is shown.
                                                popupWindow.dismiss();
                                        }
                                    },
                                    "MDroidS.permission-group.CAMERA",
                                    "MDroidS.permission-group.ALBUM");
                        } else {
                            whenHasPermission();
                        }
                    } else {
                        // The album needs only the album group.
                        if (!PermissionManager.isGranted("MDroidS.permission-group.ALBUM")) {
                            popupWindow.showAtLocation((View) findViewById(R.id.ll_tishi),
                                    Gravity.TOP, 20, 0);
                            tv_tishi.setText("申请文件存储权限，用于用户图片文件的的展示");
                            PermissionManager.permission(EditPhotoActivity.this,
                                    new PermissionManager.OnPermissionGrantCallback(){
                                        @Override
                                        public void onGranted() {
                                            popupWindow.dismiss();
                                            whenHasPermission();
                                        }

                                        @Override
                                        public void onDenied() {
                                            popupWindow.dismiss();
                                        }
                                    },
                                    "MDroidS.permission-group.ALBUM");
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
        // Codes 4 and 7 open the picker only when every permission was granted and otherwise leave
        // the popup up; any other code hides the popup and shows a failure toast.
        if (4 == requestCode) {
            if (permissionUtils.hasAllGrants(grantResults)) {
                popupWindow.dismiss();
                whenHasPermission();
            }
        } else if (7 == requestCode) {
            if (permissionUtils.hasAllGrants(grantResults)) {
                popupWindow.dismiss();
                whenHasPermission();
            }
        } else {
            popupWindow.dismiss();
            AppToast.show(EditPhotoActivity.this, "权限申请失败，系统可能出现异常！");
        }
    }

    private void whenHasPermission() {
        // Request code 1001 marks a camera result and 1000 a list result; onActivityResult uses
        // these to tell them apart.
        if (selectPhotoDialogItemPosition == 0) {
            // 拍照
            ISNav.getInstance().toCameraActivity(this, cameraConfig, 1001);
        } else {
            // 选择照片
            ISNav.getInstance().toListActivity(this, config, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, leaving the current picture in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAPTURE:
                    // Crops tempFile, whose path is also mOutputPath, so the crop input and output
                    // are the same file.
                    String imagePath = Uri.fromFile(tempFile).getPath();
                    startCropImage(imagePath);
                    return;
                case RESULT_PICK:
                    String imagePath1 = Utils.getRealFilePathFromUri(EditPhotoActivity.this, data.getData());
                    startCropImage(imagePath1);
                    return;
                // 2028 is the crop request code from startCropImage; the cropped bitmap is decoded
                // from the fixed output file and shown.
                case 2028:
                    if (mOutputPath != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(mOutputPath);
                        photo_iv.setImageBitmap(bitmap);
                    }
                    // 无 break，继续按相册选择结果处理
                case 1000:
                    // A crop result that falls through also reaches here and is saved only if its
                    // Intent carries a result list. When the list has several entries the loop
                    // keeps the last one.
                    if (data != null) {
                        ArrayList<String> pathList = data.getStringArrayListExtra("result");
                        String path = null;
                        for (String p : pathList) {
                            path = p;
                        }
                        // An empty or missing path skips both the display and the save.
                        if (path != null && !path.isEmpty()) {
                            Log.d(TAG, "GGG 选择返回结果 路径: " + path);
                            Glide.with(this).load(path).into(photo_iv);
                            editUserPresenter.savePhoto(path);
                        }
                    }
                    break;
                case 1001:
                    // The camera picker returns one path under the key result instead of a list.
                    String result = data.getStringExtra("result");
                    if (result != null && !result.isEmpty()) {
                        Log.d(TAG, "GGG Camera返回结果 路径: " + result);
                        Glide.with(this).load(result).into(photo_iv);
                        editUserPresenter.savePhoto(result);
                    }
                    break;
            }
        }
    }

    private void startCropImage(String filepath) {
        // Asks for a 2:2 (square) crop at most 500 wide, written to mOutputPath, with 2028 as the
        // request code handled above.
        ClipImageActivity.prepare().aspectX(2).aspectY(2).maxWidth(500).inputPath(filepath).outputPath(mOutputPath)
                .startForResult(this, 2028);
    }

    @Override
    public void result(int code, String msg) {
        back_iv.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1200);
    }

    @Override
    public void showProgress() {
        // Each call creates a new ProgressDialog and replaces the reference, so hideProgress
        // dismisses only the latest one.
        dialog = ProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public String getPhotoPath() {
        return mOutputPath;
    }

    @Override
    public void hideProgress() {
        if (dialog != null)
            dialog.dismiss();
    }
    private ActivityResultLauncher<Intent> launcherResult;
    /**
     * Built at construction, before onCreate, so it is ready when whenHasPermission opens the list
     * picker: single selection with a square 200 by 200 crop and no camera tile.
     */
    ISListConfig config = new ISListConfig.Builder()
            .multiSelect(false)
            /*是否记住上次选中记录*/
            .rememberSelected(false)
            /*“确定”按钮背景色*/
            .btnBgColor(Color.GRAY)
            /*“确定”按钮文字颜色*/
            .btnTextColor(Color.BLUE)
            /*状态栏颜色*/
            .statusBarColor(Color.parseColor("#3F51B5"))
            /*返回图标ResId*/
            .backResId(R.drawable.btn_back)
            .title("图片")
            /*标题文字颜色*/
            .titleColor(Color.WHITE)
            /*TitleBar背景色*/
            .titleBgColor(Color.parseColor("#3F51B5"))
            /*裁剪大小。needCrop为true的时候配置*/
            .cropSize(1, 1, 200, 200)
            .needCrop(true)
            /*第一个是否显示相机*/
            .needCamera(false)
            .build();

    /**
     * Camera counterpart of config, cropping to the same square 200 by 200 size.
     */
    ISCameraConfig cameraConfig = new ISCameraConfig.Builder()
            .needCrop(true) // 裁剪功能
            .cropSize(1, 1, 200, 200) // 裁剪尺寸
            .build();
    /**
     * Registered in onCreate. A successful result only logs the first selected item as JSON and a
     * cancel is logged; neither changes the picture.
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            if (resultCode == RESULT_OK) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    Log.d(TAG, "GGG 选择图片的信息: " + new Gson().toJson(media));
                }
            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "onActivityResult PictureSelector Cancel");
            }
        });
    }
}
