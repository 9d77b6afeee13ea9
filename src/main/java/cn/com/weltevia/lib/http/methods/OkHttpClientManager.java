/*
 * A lazily created singleton that owns one OkHttp 2 client with 15-second connect, read and write
 * timeouts. download enqueues a GET, and its callback runs on an OkHttp thread. There the body is
 * read in full and the status is checked. The outcome is posted through a main-looper Handler, so
 * the ResultCallback runs on the main thread and gets exactly one of onResponse or onError.
 */
package cn.com.weltevia.lib.http.methods;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 下载（OkHttp 2）：GET 给定的 url，把应答的内容（byte[]）在主线程交给回调；
 * 连接失败或 HTTP 状态不是 2xx 时在主线程调用 onError。
 */
public class OkHttpClientManager {

	/**
	 * volatile makes the double-checked lock in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile OkHttpClientManager instance;

	private final OkHttpClient client = new OkHttpClient();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private OkHttpClientManager() {
		client.setConnectTimeout(15, TimeUnit.SECONDS);
		client.setReadTimeout(15, TimeUnit.SECONDS);
		client.setWriteTimeout(15, TimeUnit.SECONDS);
	}

	public static OkHttpClientManager getInstance() {
		if (instance == null) {
			synchronized (OkHttpClientManager.class) {
				if (instance == null) {
					instance = new OkHttpClientManager();
				}
			}
		}
		return instance;
	}

	public void download(String url, final ResultCallback<byte[]> callback) {
		final Request request = new Request.Builder().url(url).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request failed, IOException e) {
				deliverError(failed, e, callback);
			}

			@Override
			public void onResponse(Response response) {
				final byte[] data;
				try {
					// The body is read before the status check, so error bodies are consumed as
					// well, and the whole payload is held in memory.
					data = response.body().bytes();
				} catch (IOException e) {
					deliverError(request, e, callback);
					return;
				}
				if (!response.isSuccessful()) {
					deliverError(request, new IOException("HTTP " + response.code()), callback);
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResponse(data);
					}
				});
			}
		});
	}

	private void deliverError(final Request request, final Exception e, final ResultCallback<?> callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(request, e);
			}
		});
	}

	/**
	 * 下载结果的回调（在主线程调用）。
	 */
	public interface ResultCallback<T> {

		void onResponse(T response);

		void onError(Request request, Exception e);
	}
}
