package com.zhy.http.okhttp.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for an OkHttp helper library (not served by any registry): saves a download to the
 * file named by its constructor and reports on the main thread, progress as a fraction from 0 to 1
 * of the total length (-1 and no fraction when the server sends no length).
 */
public abstract class FileCallBack {

    private final String mDestFileDir;
    private final String mDestFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total);

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(File response);

    /**
     * Writes the body to the file, posting inProgress to the main thread each time the whole
     * percentage moves on.
     */
    public File saveFile(Response response, Handler main) throws IOException {
        ResponseBody body = response.body();
        final long total = body.contentLength();
        File dir = new File(mDestFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, mDestFileName);
        byte[] buffer = new byte[8192];
        long sum = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sum += read;
                if (total > 0) {
                    final float progress = sum * 1.0f / total;
                    int percent = (int) (progress * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> inProgress(progress, total));
                    }
                }
            }
        }
        return file;
    }
}
