// Stand-in for the MP3Recorder audio device (not served): written from this app's call sites; encodes no audio, writes silent MP3 frames.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    private static final int RATE = 44100, FRAME_SAMPLES = 1152, MAX_VOLUME = 2000;
    private final File file;
    private volatile boolean recording;
    private volatile int volume;
    private Thread thread;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) return;
        OutputStream out = new FileOutputStream(file);
        AudioRecord mic = openMic();
        recording = true;
        thread = new Thread(() -> record(out, mic));
        thread.start();
    }

    public void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public int getRealVolume() {
        return volume;
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    private static AudioRecord openMic() {
        try {
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), FRAME_SAMPLES * 2);
            AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            if (mic.getState() == AudioRecord.STATE_INITIALIZED) {
                mic.startRecording();
                return mic;
            }
            mic.release();
        } catch (RuntimeException | LinkageError ignored) {
        }
        return null;
    }

    private void record(OutputStream out, AudioRecord mic) {
        // One silent MPEG-1 Layer III frame: 128 kbit/s, 44.1 kHz, mono, 417 bytes, all side info zero.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0xC4;
        short[] pcm = new short[FRAME_SAMPLES];
        long begin = System.nanoTime(), written = 0;
        try (out) {
            while (recording) {
                if (mic != null) {
                    int n = mic.read(pcm, 0, pcm.length);
                    long sum = 0;
                    for (int i = 0; i < n; i++) sum += (long) pcm[i] * pcm[i];
                    volume = n > 0 ? (int) Math.sqrt(sum / (double) n) : 0;
                }
                long due = (System.nanoTime() - begin) / 1000 * RATE / FRAME_SAMPLES / 1000000;
                for (; written < due; written++) out.write(frame);
                Thread.sleep(20);
            }
        } catch (IOException | InterruptedException ignored) {
        } finally {
            recording = false;
            if (mic != null) {
                mic.stop();
                mic.release();
            }
        }
    }
}
