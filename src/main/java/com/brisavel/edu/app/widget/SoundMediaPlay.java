/*
 * Streams audio from a URL through one Android MediaPlayer and reports preparation, completion,
 * errors and playback progress to an OnSoundMediaListener. playUrl resets the player and loads the
 * source asynchronously. It also starts a 50 ms timer whose task posts to handleProgress while
 * audio plays, so onProgress runs on the handler's thread. A phone-state listener registered in
 * the constructor pauses playback when a call rings, and restarts it after the call only if audio
 * was playing when it rang. pause() saves the position that the prepared callback seeks to. stop()
 * releases the player and unregisters the listener, and a later playUrl rebuilds both.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.lib.utils.StringUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SoundMediaPlay {

    private static final String TAG = "SoundMediaPlay";

    private MediaPlayer mediaPlayer;

    private Context context;

    private String mediaPath;

    private Timer timer;

    private int currentPosition;

    /**
     * When true, onPrepared starts playback by itself; no method of this class changes it.
     */
    private boolean preparedIsAutoPlay = true;

    private OnSoundMediaListener onSoundMediaListener;

    private TelephonyManager telephonyManager;

    private MyPhoneStateListener phoneStateListener;

    /**
     * Call monitoring is registered before the player is created and stays active until stop()
     * switches it off.
     */
    public SoundMediaPlay(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new MyPhoneStateListener();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        init();
    }

    /**
     * Set only when a ringing call interrupts audio that was playing, so a call that arrives while
     * paused never resumes playback on idle.
     */
    private boolean isCellPlay;

    private OnTelphonyPlayListener onTelphonyPlayListener;

    public void setOnTelphonyPlayListener(OnTelphonyPlayListener onTelphonyPlayListener) {
        this.onTelphonyPlayListener = onTelphonyPlayListener;
    }

    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // Answering a call takes no action; the player stays as the ringing state left it
                // until the call returns to idle.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        isCellPlay = true;
                    }
                    // pause() checks isPlaying itself and does nothing when idle, but onPause is
                    // still reported to the listener on every ring.
                    pause();
                    if (onTelphonyPlayListener != null) {
                        onTelphonyPlayListener.onPause();
                    }

                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (isCellPlay) {
                        isCellPlay = false;
                        start();
                        if (onTelphonyPlayListener != null) {
                            onTelphonyPlayListener.onstart();
                        }
                    }
                    break;
            }
        }
    }

    public void setOnSoundMediaListener(OnSoundMediaListener onSoundMediaListener) {
        this.onSoundMediaListener = onSoundMediaListener;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /**
     * Creates a fresh player on the music stream and wires its callbacks to onSoundMediaListener.
     * It is called from the constructor, and from playUrl after stop() has set the player to null.
     */
    private void init() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedIsAutoPlay) {
                    mp.start();
                }
                // currentPosition is set by pause() and cleared by playUrl(), so this returns to the
                // last paused position, and to 0 for a newly loaded URL.
                mp.seekTo(currentPosition);
                if (onSoundMediaListener != null) {
                    onSoundMediaListener.onPrepared(mp);
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (onSoundMediaListener != null) {
                    onSoundMediaListener.onCompletion(mediaPlayer);
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                if (onSoundMediaListener != null) {
                    onSoundMediaListener.onError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // the completion listener.
                return true;
            }
        });
    }

    /**
     * Created with no explicit Looper, so it binds to the thread that constructs this object;
     * messages posted from the Timer thread run onProgress there.
     */
    Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (null != mediaPlayer) {
                    // 获取当前进度
                    int currentPos = mediaPlayer.getCurrentPosition();
                    // 获取总时长
                    int totalTime = mediaPlayer.getDuration();
                    if (null != onSoundMediaListener) {
                        onSoundMediaListener.onProgress(totalTime, currentPos);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Cancelling any previous Timer first means repeated start() or playUrl() calls leave only one
     * ticker running. Ticks post a message only while the player is playing, so a paused player
     * sends no progress.
     */
    private void startProgress() {
        //实例化
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // 计划任务
        TimerTask task = new TimerTask() {
            public void run() {
                // 播放器为null时不处理
                if (mediaPlayer == null) {
                    return;
                }
                try {
                    if (mediaPlayer.isPlaying()) {
                        handleProgress.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(task, 0, 50);  //第一次直接执行 , 之后每隔50毫秒执行一次
    }

    public void playUrl(String videoUrl) {
        // An empty URL shows a short toast and leaves the current player untouched.
        if (StringUtils.isEmpty(videoUrl)) {
            Toast.makeText(context, "\u64ad\u653e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            return;
        }
        // stop() releases and nulls the player and unregisters the phone listener, so both are
        // restored here before reuse.
        if (null == mediaPlayer) {
            init();
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        currentPosition = 0;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                timer.purge();
                handleProgress.removeMessages(0);
            }
            // reset() returns the player to the idle state that setDataSource requires, whether it
            // was stopped, paused or never used.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            // prepareAsync returns at once and playback begins in onPrepared; any exception from
            // these calls is only printed.
            mediaPlayer.prepareAsync();
            startProgress();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the position before pausing so a later onPrepared resumes there. The timer keeps
     * running, but its task skips ticks while paused. A null player after stop() throws, and the
     * exception is printed and ignored.
     */
    public void pause() {
        try {
            if (mediaPlayer.isPlaying()) {
                currentPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
                timer.purge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does no state check of its own; a null player after stop() throws NullPointerException,
     * which is printed and ignored.
     */
    public void start() {
        try {
            mediaPlayer.start();
            startProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases and nulls the player, cancels the timer, drops pending progress messages and
     * switches off call monitoring. isCellPlay is cleared so a stale flag cannot carry into the
     * next playUrl session.
     */
    public void stop() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != handleProgress) {
            handleProgress.removeMessages(0);
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        isCellPlay = false;
    }

    /**
     * 获得总时长 单位 毫秒
     *
     * @return
     */
    public int getDurationSate() {
        // Returns 0 when the call throws, for example after stop() has nulled the player.
        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获得当前时长 单位 毫秒，未播放时返回 -1
     *
     * @return
     */
    public int getCurrtimeSate() {
        try {
            if (mediaPlayer.isPlaying()) {
                Log.i("mediaPlayer", "position: " + mediaPlayer.getCurrentPosition());
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Formats milliseconds as mm:ss, truncating to whole seconds: 125900 ms gives 125 s, shown as
     * "02:05". Minutes are not wrapped into hours, so 3700000 ms gives "61:40".
     */
    public String getDurationSateString() {
        int time = getDurationSate();
        if (time == -1) {
            return "";
        }
        time = time / 1000;
        return String.format("%02d", time / 60) + ":" + String.format("%02d", time % 60);
    }

    /**
     * When not playing, getCurrtimeSate returns -1 and the total duration is shown instead of the
     * current position.
     */
    public String getCurrtimeSateString() {
        int time = getCurrtimeSate();
        if (time == -1) {
            return getDurationSateString();
        }
        time = time / 1000;
        return String.format("%02d", time / 60) + ":" + String.format("%02d", time % 60);
    }

    /**
     * onProgress receives total and current positions in milliseconds, about every 50 ms while
     * playing, on handleProgress's thread.
     */
    public interface OnSoundMediaListener {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mediaPlayer);

        void onError();

        void onProgress(int totalTime, int currentPos);
    }

    /**
     * onPause fires on every ringing call; onstart fires only when playback is resumed after a
     * call that interrupted it.
     */
    public interface OnTelphonyPlayListener {
        void onPause();

        void onstart();
    }

}
