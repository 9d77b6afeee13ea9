package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for an OkHttp helper library (not served by any registry): builds a GET request, runs it
 * with OkHttp 3 and hands the answer to a callback on the main thread, e.g.
 * {@code OkHttpUtils.get().url(u).build().execute(new FileCallBack(dir, name) {...})}.
 */
public class OkHttpUtils {

    private static OkHttpClient sClient;

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {

        private String mUrl;

        public GetBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(mUrl).get().build());
        }
    }

    public static class RequestCall {

        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        /**
         * Runs the request in the background; a successful body is saved by the callback, which
         * then gets onResponse(file). A failed call, a non-2xx answer or a failed save gives
         * onError. Every callback method runs on the main thread.
         */
        public void execute(final FileCallBack callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            client().newCall(mRequest).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " for " + mRequest.url());
                        }
                        final File file = callback.saveFile(response, main);
                        main.post(() -> callback.onResponse(file));
                    } catch (final IOException e) {
                        main.post(() -> callback.onError(call, e));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
