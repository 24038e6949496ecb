// Stand-in for OkGo 3.x (not served on Maven Central): written from this app's call sites.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        // A null folder or file name throws here; OkGo falls back to a default download folder and
        // a name taken from the response.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        long total = response.body().contentLength(), done = 0, last = System.nanoTime();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                if (System.nanoTime() - last >= 200_000_000L) {
                    last = System.nanoTime();
                    Progress p = new Progress(done, total);
                    main.post(() -> downloadProgress(p));
                }
            }
        }
        Progress p = new Progress(done, total < 0 ? done : total);
        main.post(() -> downloadProgress(p));
        return file;
    }
}
