// Stand-in for the MP3Recorder audio device (not served, native LAME): written from this app's call sites; hears nothing, stop() writes silent MP3 frames for the time recorded.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    private final File file;
    private volatile boolean recording;
    private long begin;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) return;
        new FileOutputStream(file).close();
        begin = System.nanoTime();
        recording = true;
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        // One silent MPEG-1 Layer III frame (1152 samples): 128 kbit/s, 44.1 kHz, mono, 417 bytes, all side info zero.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0xC4;
        try (OutputStream out = new FileOutputStream(file)) {
            for (long n = Math.max(1, (System.nanoTime() - begin) / 1000 * 44100 / 1152 / 1000000); n > 0; n--) out.write(frame);
        } catch (IOException ignored) {
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public int getRealVolume() {
        return 0;
    }

    public int getMaxVolume() {
        return 2000;
    }
}
