/*
 * Plays a click sound through a SoundPool that allows up to 10 streams at once.
 */
package com.brisavel.edu.app.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.brisavel.edu.app.R;

public class PlaySoundPool {

    private SoundPool sp;
    private int music;
    private Context context;

    public PlaySoundPool(Context context) {
        this.context = context;
        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    }

    public void play() {
        // Each call loads the clip again and plays it only when loading completes. The listener
        // reads the music field, so it plays the most recently loaded sample id.
        music = sp.load(context, R.raw.click, 1);

        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                sp.play(music, 1, 1, 0, 0, 1);
            }
        });
    }

    public void release() {
        if (sp != null) {
            sp.release();
        }
    }
}
