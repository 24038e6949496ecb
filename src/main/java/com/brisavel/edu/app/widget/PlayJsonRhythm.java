/*
 * Plays a click sound at each time in a list of millisecond offsets. play sorts the list, then a
 * handler steps a counter one unit per message from the earliest time to one past the latest. It
 * clicks whenever the counter matches a listed time, and release stops the stepping and frees the
 * sound pool.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lib.utils.AppToast;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayJsonRhythm {

    private List<Long> resultRhythm;
    private Context context;
    private PlaySoundPool playSoundPool;
    private long minMillisTime, maxMillisTime;
    private boolean isPlaying;

    public PlayJsonRhythm(Context context) {
        this.context = context;
    }

    public void setResultRhythm(List<Long> resultRhythm) {
        this.resultRhythm = resultRhythm;
    }

    /**
     * Bound to the looper of the thread that creates this object; each message is one step of the
     * counter.
     */
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            if (canPlay(minMillisTime)) {
                playSoundPool.play();
            }

            // Example: times [300, 0, 150] sort to [0, 150, 300], so the counter runs from 0 to
            // 301, clicks at 0, 150 and 300, and releases once it reaches 302.
            if (minMillisTime <= maxMillisTime) {
                minMillisTime += 1;
                handler.sendEmptyMessageDelayed(1, 1);
            } else {
                release();
            }
        }
    };

    public void play() {
        if (isPlaying) return;
        if (resultRhythm != null && resultRhythm.size() > 0) {
            playSoundPool = new PlaySoundPool(context);
            // Sorts the caller's list in place; a duplicated time still gives only one click,
            // because the counter visits each value once.
            Collections.sort(resultRhythm, new TimeCompare());
            minMillisTime = resultRhythm.get(0);
            maxMillisTime = resultRhythm.get(resultRhythm.size() - 1) + 1;
            isPlaying = true;
            handler.sendEmptyMessage(1);
        } else {
            AppToast.show(context, "没有播放数据");
        }
    }

    public void release() {
        isPlaying = false;
        if (handler != null)
            handler.removeMessages(1);
        if (playSoundPool != null)
            playSoundPool.release();
    }

    private class TimeCompare implements Comparator<Long>{
        @Override
        public int compare(Long o1, Long o2) {
            if (o1 > o2) {
                return 1;
            } else if (o1 < o2) {
                return -1;
            }
            return 0;
        }
    }

    private boolean canPlay(long millisTime) {
        boolean isPlay = false;
        for (int i = 0; i < resultRhythm.size(); i++) {
            if (millisTime == resultRhythm.get(i)) {
                isPlay = true;
                break;
            }
        }

        return isPlay;
    }
}
