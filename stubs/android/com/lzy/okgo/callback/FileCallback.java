// Stand-in for OkGo 2.x (com.lzy.okgo), not the real library: writes the response body into
// destDir/destFileName, reporting downloadProgress on the main thread while it writes.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destDir;
    private final String destFileName;

    public FileCallback(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    /** Called on the main thread while the file is written; progress goes from 0 to 1. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        Handler delivery = OkGo.getDelivery();
        long current = 0;
        long lastTime = SystemClock.elapsedRealtime();
        long lastSize = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= 200) {
                    long speed = (current - lastSize) * 1000 / (now - lastTime);
                    postProgress(delivery, current, total, speed);
                    lastTime = now;
                    lastSize = current;
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        postProgress(delivery, current, total > 0 ? total : current, 0);
        return file;
    }

    private void postProgress(Handler delivery, final long current, final long total, final long speed) {
        final float progress = total > 0 ? current * 1f / total : 0f;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
