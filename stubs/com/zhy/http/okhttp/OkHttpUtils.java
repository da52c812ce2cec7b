// Stand-in for the okhttputils library (com.zhy), which no registry serves: GET downloads on OkHttp,
// saved to a file, with the callback run on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holds one shared OkHttpClient whose GetBuilder and RequestCall fetch a URL in the background,
 * stream the body into the callback's file and post progress, result or error to the main thread.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils sInstance;
    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        mClient = client;
    }

    /** Makes every later request go through client. */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            sInstance = new OkHttpUtils(client);
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(new OkHttpClient());
                }
            }
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * Takes only a URL in this stub, unlike okhttputils, whose GetBuilder also accepts query
     * parameters and headers.
     */
    public static class GetBuilder {
        private String mUrl;

        public GetBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(mUrl);
        }
    }

    public static class RequestCall {
        private final String mUrl;

        RequestCall(String url) {
            mUrl = url;
        }

        /**
         * Runs the request in the background and saves the body as the callback's file; a network
         * failure, a non-2xx answer or a failed write ends in onError.
         */
        public void execute(final FileCallBack callback) {
            final OkHttpUtils utils = getInstance();
            final Request request;
            try {
                request = new Request.Builder().url(mUrl).build();
            } catch (IllegalArgumentException e) {
                utils.mMainHandler.post(() -> callback.onError(null, e));
                return;
            }
            utils.mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    utils.mMainHandler.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final File file = save(body, callback, utils.mMainHandler);
                        utils.mMainHandler.post(() -> callback.onResponse(file));
                    } catch (IOException e) {
                        utils.mMainHandler.post(() -> callback.onError(call, e));
                    }
                }
            });
        }

        private static File save(ResponseBody body, final FileCallBack callback, Handler handler) throws IOException {
            File file = callback.getDestFile();
            file.getParentFile().mkdirs();
            final long total = body.contentLength();
            long saved = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    saved += n;
                    final float progress = total > 0 ? saved * 1f / total : 0f;
                    handler.post(() -> callback.inProgress(progress, total));
                }
            }
            return file;
        }
    }
}
