/*
 * Downloads one URL to a file with OkHttp and reports progress through a listener. get lazily
 * creates a shared instance whose single client serves every call. download sets the CacheManager
 * flag, enqueues the request and returns at once. The callback then streams the body to disk in
 * reads of up to 2048 bytes.
 */
package com.fenledor.utils;

import com.net.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：写入 savePath，回调进度；下载期间 CacheManager.isUpdate 为 true
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * The listener is called on OkHttp's worker thread.
     */
    public void download(String url, final String savePath, final OnDownloadListener listener) {
        // The flag is set before enqueueing, so it is already true when download returns.
        CacheManager.me().isUpdate = true;
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CacheManager.me().isUpdate = false;
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    // A non-2xx reply takes the failure path and clears the flag too; for example,
                    // a 404 becomes IOException "HTTP 404".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                byte[] buf = new byte[2048];
                int len;
                File file = new File(savePath);
                file.getParentFile().mkdirs();
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    // contentLength is -1 when the server sends no length, so total can be -1
                    // while progress still grows.
                    long total = response.body().contentLength();
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Called after each read, with progress as the running byte count.
                        listener.onDownloading(total, sum);
                    }
                    fos.flush();
                } catch (IOException e) {
                    CacheManager.me().isUpdate = false;
                    listener.onDownloadFailed();
                    return;
                }
                // Reached only after the whole body is written and both streams are closed.
                CacheManager.me().isUpdate = false;
                listener.onDownloadSuccess();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(long total, long progress);

        void onDownloadFailed();
    }
}
