/*
 * Downloads an APK when a client binds, shows its progress in a single notification, and opens the
 * system installer when the download finishes. onCreate prepares the context and binder. onBind
 * reads the "app_name" and "downurl" extras, makes sure the target file exists, builds the
 * notification through createNotification, and then starts an OkGo download. The download
 * callbacks write progress straight into the notification's custom view and post messages to the
 * handler. The handler redraws the notification on error or success and reports progress
 * fractions, then UNBIND_SERVICE, to the listener a bound client registers through DownloadBinder.
 */
package com.brisavel.edu.app.version;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.main.MainActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UpdateService extends Service {

    /**
     * Assigned in onCreate and read by downloadUpdateFile and getFileIntent, so both rely on
     * onCreate having already run.
     */
    private Context context;
    private String app_name = "";
    private static final int DOWN_OK = 1;
    private static final int DOWN_ERROR = 0;
    private String updateFile;
    private OnProgressListener onProgressListener;
    /**
     * Passed to the listener once the download succeeds; 2 lies above the 0-to-1 range of a normal
     * progress fraction, so a listener can tell completion from progress.
     */
    public static final double UNBIND_SERVICE = 2;
    private static String down_url;
    private NotificationManager notificationManager;
    private Notification.Builder mBuilder;
    private NotificationCompat.Builder mCompatBuilder;

    /**
     * Every notify call in this class reuses this id, so each update replaces the same
     * notification rather than adding another.
     */
    private static final int notification_id = 0;
    /**
     * Set in createNotification to open MainActivity as a single-top activity; it is the
     * notification's first tap target and is also what the handler passes to stopService.
     */
    private Intent updateIntent;
    RemoteViews contentView;
    private PendingIntent pendingIntent;
    long totalSize = 0;
    // 通用渠道
    public static final String channelId = "channel_1";
    public static final String channelName = "channel_name_1";
    private String fileName = "update_app.apk";
    /**
     * Evaluated when the service object is constructed, so BaseApplication.getInstance() must
     * already return the application at that point.
     */
    private String pathStr = BaseApplication.getInstance().getFilesDir().getAbsolutePath();
    private DownloadBinder binder;

    /**
     * Handles messages posted by the download callbacks; each case rebuilds the one notification
     * through whichever builder createNotification set up for the running API level.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case DOWN_ERROR:
                    //下载失败
                    contentView.setTextViewText(R.id.notificationTitle, "下载失败");
                    // mBuilder is only created on API 26 and later and mCompatBuilder only below
                    // it, so this version test must match the one in createNotification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.notify(notification_id, mBuilder.build());
                    } else {
                        notificationManager.notify(notification_id, mCompatBuilder.build());
                    }
                    break;
                case DOWN_OK:
                    //下载完成
                    File file = new File(updateFile);

                    // Tapping the notification now opens the installer for the downloaded file
                    // instead of MainActivity.
                    intent = getFileIntent(file);
                    pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    contentView.setTextViewText(R.id.notificationTitle, "下载成功，点击安装");
                    // The listener is optional, so the download still runs when no client has
                    // registered one.
                    if (onProgressListener != null) {
                        onProgressListener.onProgress(UNBIND_SERVICE);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mBuilder.setContentIntent(pendingIntent);
                        notificationManager.notify(notification_id, mBuilder.build());
                    } else {
                        mCompatBuilder.setContentIntent(pendingIntent);
                        notificationManager.notify(notification_id, mCompatBuilder.build());
                    }
                    stopService(updateIntent);
                    break;
                case DOWN_PROGRESS:
                    if (onProgressListener != null) {
                        Progress progress = (Progress) msg.obj;
                        // For example, 1024 of 2048 bytes gives 0.5; because the division is in
                        // double, a zero total yields Infinity or NaN rather than throwing.
                        double fraction = progress.currentSize * 1.0 / progress.totalSize;
                        onProgressListener.onProgress(fraction);
                    }
                    break;
                default:
                    stopService(updateIntent);
                    break;
            }
        }
    };
    /**
     * Its constant initializer makes this a compile-time constant, which is why it can be a case
     * label in the handler declared above it.
     */
    private final int DOWN_PROGRESS = 85214;

    @Override
    public IBinder onBind(Intent intent) {
        try {
            //下载连接
            app_name = intent.getStringExtra("app_name");
            down_url = intent.getStringExtra("downurl");
            File file = new File(pathStr, fileName);
            FileUtils.createOrExistsFile(file);
            //创建通知栏
            createNotification();
            //开始下载
            downloadUpdateFile(down_url, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onBind, so context and binder are ready by the time binding
        // triggers the download.
        context = this;
        binder = new DownloadBinder();
    }

    /**
     * Gives a client in the same process the service instance, so it can call
     * setOnProgressListener.
     */
    public class DownloadBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    public void createNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist from API 26 on. This channel has high importance, but sound
        // and vibration are turned off for the repeated progress updates.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel1 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel1.enableVibration(false);
            channel1.setSound(null, null);
            notificationManager.createNotificationChannel(channel1);

            mBuilder = new Notification.Builder(context, channelId)
                    .setOngoing(true)
                    .setContentTitle("示例课堂")
                    .setContentText("Apk 下载中...")
                    .setSmallIcon(R.mipmap.ic_launcher);
        } else {
            mCompatBuilder = new NotificationCompat.Builder(this);
            //设置提醒方式
            mCompatBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            mCompatBuilder.setContentTitle("示例课堂").setContentText("Apk " + "下载中...")
                    .setTicker("开始下载")
                    .setSmallIcon(R.mipmap.ic_launcher);
        }
        // The custom layout holds the title, a percent label and a progress bar with a maximum of
        // 100; the progress callback moves the bar and the handler changes the title.
        contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, "正在下载");
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        updateIntent = new Intent(this, MainActivity.class);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, updateIntent, PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= 26) {
            mBuilder.setCustomContentView(contentView);
            mBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(notification_id, mBuilder.build());
        } else {
            mCompatBuilder.setCustomContentView(contentView);
            mCompatBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(notification_id, mCompatBuilder.build());
        }
    }

    /**
     * Receives a fraction between 0 and 1 while the download runs, and UNBIND_SERVICE once it
     * succeeds.
     */
    public interface OnProgressListener {
        void onProgress(double fraction);
    }

    /**
     * 下载更新文件
     *
     * @param fileUrl  文件url
     * @param filePath 文件需要下载到的路径
     * @throws Exception
     */
    public void downloadUpdateFile(String fileUrl, String filePath) throws Exception {
        // Resolves the same files directory as the pathStr field; updateFile records the path
        // FileCallback writes to, which the handler and the installer later open.
        String pathStr = context.getFilesDir().getAbsolutePath();
        updateFile = new File(pathStr, fileName).getAbsolutePath();
        OkGo.<File>get(fileUrl) // 请求方式和请求url
                .execute(new FileCallback(pathStr, fileName) {  //文件下载时，需要指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(Response<File> response) {
                        // On success, DOWN_OK is posted for the notification and listener work,
                        // and the installer is also launched directly from here.
                        Log.d("meee", getClass() + ":\ntest:" + (response.body().length() / 1024) + "KB");
                        //文件下载成功的回调
                        Message message = handler.obtainMessage();
                        message.what = DOWN_OK;
                        handler.sendMessage(message);
                        installApk(new File(updateFile), UpdateService.this);

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        // A failure only posts DOWN_ERROR, which changes the title and redraws the
                        // notification; the listener is not notified.
                        Message message = handler.obtainMessage();
                        message.what = DOWN_ERROR;
                        handler.sendMessage(message);
                    }


                    @Override
                    public void downloadProgress(Progress progress) {
                        //这里回调下载进度
                        Message message = handler.obtainMessage();
                        message.what = DOWN_PROGRESS;
                        message.obj = progress;
                        handler.sendMessage(message);
                        Log.d("meee", getClass() + ":\nprogress:" + progress.currentSize);

                        double fraction = progress.currentSize * 1.0 / progress.totalSize;
                        String formatFraction = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(fraction);//点作小数点，Float.parseFloat 才读得回
                        // For example, a fraction of 0.5 formats to "0.50", parses back to 0.5 and
                        // scales to 50, which is used for both the label and the bar.
                        contentView.setTextViewText(R.id.notificationPercent, (int) (Float.parseFloat(formatFraction) * 100) + "%");
                        contentView.setProgressBar(R.id.notificationProgress, 100, (int) (Float.parseFloat(formatFraction) * 100), false);
                        if (Build.VERSION.SDK_INT >= 26) {
                            notificationManager.notify(notification_id, mBuilder.build());
                        } else {
                            notificationManager.notify(notification_id, mCompatBuilder.build());
                        }
                    }
                });
    }

    public void installApk(File file, Context context) {
        // This intent carries FLAG_ACTIVITY_NEW_TASK, which starting an activity from a service
        // context requires.
        Intent updateIntent = getFileIntent(file);
        context.startActivity(updateIntent);
    }

    public Intent getFileIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // files directory; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".providers.AppFileProvider", file);
        // The read grant lets the installer open the content URI; NEW_TASK is needed because the
        // intent starts from a service or a PendingIntent rather than from an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public String getMIMEType(File file) {
        String fname = file.getName();
        // Takes the text after the last dot, so "update_app.apk" gives "apk"; a name without a dot
        // yields the whole name, because lastIndexOf returns -1.
        String end = fname.substring(fname.lastIndexOf(".") + 1, fname.length());
        String type = "";
        if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*";
        }
        return type;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }
}
