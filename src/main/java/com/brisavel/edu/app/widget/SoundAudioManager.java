/*
 * Records MP3 audio to uniquely named files in one directory and feeds live volume levels to a
 * record dialog. Callers run prepareAudio before start. start posts a message, and the handler
 * then launches a thread that polls the recorder every 100 ms. That thread posts voice-level
 * messages back until stop or cancel clears the recorder.
 */
package com.brisavel.edu.app.widget;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.czt.mp3recorder.MP3Recorder;
import com.brisavel.edu.app.test.dialog.RecordDialog;

import java.io.File;
import java.util.UUID;

public class SoundAudioManager {

    private static SoundAudioManager mInstance;

    private volatile MP3Recorder mRecorder;
    private String mDir;
    private String mCurrentFilePath;
    private String mFileName;

    private boolean isRecording;

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;

    private SoundAudioManager(String dir) {
        mDir = dir;
    }

    /**
     * Created lazily once; the dir argument of any later call is ignored.
     */
    public static SoundAudioManager getInstance(String dir) {
        if (mInstance == null) {
            synchronized (SoundAudioManager.class) {
                if (mInstance == null) {
                    mInstance = new SoundAudioManager(dir);
                }
            }

        }

        return mInstance;
    }

    public void prepareAudio() {

        File dir = new File(mDir);
        if (!dir.exists()) {
            // mkdir creates only the last directory of the path.
            dir.mkdir();
        }

        mFileName = generateFileName();

        File file = new File(dir, mFileName);

        mCurrentFilePath = file.getAbsolutePath();
        mRecorder = new MP3Recorder(file);

    }

    private RecordDialog recordDialog;

    public void setRecordDialog(RecordDialog recordDialog) {
        this.recordDialog = recordDialog;
        recordDialog.showRecordingDialog();
    }

    private String generateFileName() {

        // Gives 32 hex characters followed by .mp3.
        return UUID.randomUUID().toString().replaceAll("-", "") + ".mp3";
    }

    public int getVoiceLevel(int maxLevel) {
        if (mRecorder != null) {
            // Integer scaling: with maxLevel 7, a real volume of 300 out of 2000 gives 2100 / 2000
            // = 1. A zero level is raised to 1, and results above maxLevel are capped.
            int level = maxLevel * mRecorder.getRealVolume() / mRecorder.getMaxVolume();
            if (level == 0) {
                level = 1;
            }
            return level > maxLevel ? maxLevel : level;
        }
        return 0;
    }

    public void start() {

        try {
            // Without a prior prepareAudio the recorder is null; the resulting exception is caught
            // and printed here, so nothing starts.
            mRecorder.start();
            mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (mRecorder != null) {
            mRecorder.stop();
            // Clearing the field also ends the polling loop, which rechecks it every 100 ms.
            mRecorder = null;
        }

        if (mHandler != null)
            mHandler.removeMessages(MSG_VOICE_CHANGED);

        isRecording = false;

    }

    public void cancel() {
        stop();
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            file.delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    private float mTime;

    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            MP3Recorder recorder;
            // Copies the volatile field once per pass, so the null check and isRecording use the
            // same recorder.
            while ((recorder = mRecorder) != null && recorder.isRecording()) {
                try {
                    Thread.sleep(100);
                    mTime += 0.1;
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_VOICE_CHANGED:
                    // isRecording turns true only at the first voice-level message, about 100 ms
                    // after start, not when start is called.
                    isRecording = true;
                    if (recordDialog != null) {
                        recordDialog.updateVoiceLevel(getVoiceLevel(7));
                    }
                    break;

            }
        }
    };

    public void setCurrentFilePath(String mCurrentFilePath) {
        this.mCurrentFilePath = mCurrentFilePath;
    }

    public String getmCurrentFileName() {
        return mFileName;
    }

    public boolean isRecording() {
        return this.isRecording;
    }
}
