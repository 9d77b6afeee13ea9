/*
 * Both send methods build a JSON POST, enqueue it on one shared OkHttp 3 client and parse the
 * reply on the OkHttp thread. Results, errors, cookie updates and dialog changes are posted to a
 * main-looper Handler, so they run on the main thread in the order they were posted. readJson and
 * toVolleyError turn every failure into a VolleyError for errorListener. Only the fees path shows
 * a progress dialog and stores the session cookie. Only the open-platform path adds login headers
 * and splits replies between errorFilter and listener.
 */
package cn.com.weltevia.lib.http.methods;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.lib.http.PrepareParams;
import cn.com.weltevia.lib.http.callback.ResponseErrorFilter;
import cn.com.weltevia.lib.http.callback.ResponseErrorListener;
import cn.com.weltevia.lib.http.callback.ResponseListener;
import cn.com.weltevia.lib.volley.NetworkResponse;
import cn.com.weltevia.lib.volley.NoConnectionError;
import cn.com.weltevia.lib.volley.ServerError;
import cn.com.weltevia.lib.volley.TimeoutError;
import cn.com.weltevia.lib.volley.VolleyError;
import cn.com.weltevia.lib.widget.dialog.CustomProgressDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送请求（OkHttp 3）。应答和错误都在主线程交给回调。
 * <p>
 * 缴费服务器：把 {"headers":{},"request":{"method":..,"params":{..}}} POST 到 Constant2.FEES_SERVER_URL，
 * 应答 {"method":..,"status":{"code":..,"msg":..},"result":{..}} 原样交给 listener。
 * 会话 cookie 取自应答的 Set-Cookie（只留 name=value），之后的请求以 Cookie 头带回。
 * <p>
 * 开放平台：把参数的 json POST 到给定的 url，请求头带登录信息：
 * userid（登录用户 id）、acton（access token）、clentid（Constant2.CONSUMER_KEY），值为空的头不发。
 * 应答带 msgcde 且不是 3800015 的，原样交给 errorFilter；其余包装成
 * {"isSAPRequest":true,"method":..,"result":{原样的应答}} 交给 listener。
 * <p>
 * 失败：超时为 TimeoutError，连不上等其它 IO 错误为 NoConnectionError，
 * HTTP 状态不是 2xx 或应答不是 json 对象为 ServerError。
 */
public class OkVolleyManager {

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(15, TimeUnit.SECONDS)
			.writeTimeout(15, TimeUnit.SECONDS)
			.build();

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 向缴费服务器发送请求。polling 为 false 且 ctx 是 Activity 时，请求期间显示进度框。
	 */
	public static void sendPollingRequest(Context ctx, boolean polling, Map<String, String> params, String method,
			final ResponseListener listener, final ResponseErrorListener errorListener) {
		String json = PrepareParams.getInstance().getJsonParams(params, method);
		Request.Builder builder = new Request.Builder()
				.url(Constant2.FEES_SERVER_URL)
				.post(RequestBody.create(JSON, json));
		// Sends back the cookie saved from an earlier fees reply. When getCookie returns null, no
		// Cookie header is sent.
		String cookie = BaseApplication.getInstance().getCookie();
		if (cookie != null) {
			builder.header("Cookie", cookie);
		}

		// A Progress is created even when nothing is shown, so the callbacks can dismiss it
		// unconditionally. Dismissing one that was never shown does nothing.
		final Progress progress = new Progress();
		if (!polling && ctx instanceof Activity) {
			progress.show((Activity) ctx);
		}

		client.newCall(builder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				deliverError(progress, errorListener, toVolleyError(e));
			}

			@Override
			public void onResponse(Call call, Response response) {
				// The cookie is stored only on the success path below. A failed or non-JSON reply,
				// or one without Set-Cookie, leaves the saved cookie unchanged.
				final String newCookie = sessionCookie(response.headers("Set-Cookie"));
				final JSONObject reply;
				try {
					reply = readJson(response);
				} catch (VolleyError error) {
					deliverError(progress, errorListener, error);
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The order is dismiss, then save the cookie, then call the listener, so a
						// request the listener starts right away already carries the new cookie.
						progress.dismiss();
						if (newCookie != null) {
							BaseApplication.getInstance().setCookie(newCookie);
						}
						listener.onResponse(reply);
					}
				});
			}
		});
	}

	/**
	 * 向开放平台发送请求。
	 */
	public static void sendSAPRequest(Context ctx, Map<String, String> params, String url, final String method,
			final ResponseListener listener, final ResponseErrorListener errorListener,
			final ResponseErrorFilter errorFilter) {
		String json = PrepareParams.getInstance().getSAPJsonParams(params != null ? params : PrepareParams.emptyParams);
		Request.Builder builder = new Request.Builder()
				.url(url)
				.post(RequestBody.create(JSON, json));
		BaseApplication app = BaseApplication.getInstance();
		addHeader(builder, "userid", app.getLogin_user_id());
		addHeader(builder, "acton", app.getLogin_access_token());
		addHeader(builder, "clentid", Constant2.CONSUMER_KEY);

		client.newCall(builder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				deliverError(null, errorListener, toVolleyError(e));
			}

			@Override
			public void onResponse(Call call, Response response) {
				final JSONObject reply;
				// JSONObject.put declares JSONException. If it is thrown here, it is reported as a
				// bare ServerError with no status code.
				final JSONObject wrapped = new JSONObject();
				try {
					reply = readJson(response);
					wrapped.put("isSAPRequest", true);
					wrapped.put("method", method);
					wrapped.put("result", reply);
				} catch (VolleyError error) {
					deliverError(null, errorListener, error);
					return;
				} catch (JSONException e) {
					deliverError(null, errorListener, new ServerError());
					return;
				}
				// Any msgcde other than 3800015 marks the reply as an error. Example:
				// {"msgcde":"1001"} goes to errorFilter unwrapped, while a reply with msgcde
				// 3800015 or with no msgcde reaches listener wrapped. optString also turns a
				// numeric 3800015 into the exempt text.
				final boolean isError = reply.has("msgcde") && !"3800015".equals(reply.optString("msgcde"));
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (isError) {
							errorFilter.onErrorFilter(reply);
						} else {
							listener.onResponse(wrapped);
						}
					}
				});
			}
		});
	}

	/**
	 * Skips null values, because OkHttp does not accept a null header value.
	 */
	private static void addHeader(Request.Builder builder, String name, String value) {
		if (value != null) {
			builder.header(name, value);
		}
	}

	/**
	 * 读出 2xx 应答的 json 对象，否则抛 ServerError（读的过程中断开则按 IO 错误归类）。
	 */
	private static JSONObject readJson(Response response) throws VolleyError {
		byte[] data;
		try {
			// finally closes the response on every path, which releases the connection even when
			// reading the body fails.
			data = response.body().bytes();
		} catch (IOException e) {
			throw toVolleyError(e);
		} finally {
			response.close();
		}
		// A non-2xx status becomes a ServerError built with the status code, even when the body is
		// valid JSON. Only a 2xx body is parsed.
		if (!response.isSuccessful()) {
			throw new ServerError(new NetworkResponse(response.code()));
		}
		try {
			// The body is decoded as UTF-8 whatever charset the reply declares. A top-level array
			// or plain text is not a JSON object, so it also ends in ServerError.
			return new JSONObject(new String(data, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new ServerError(new NetworkResponse(response.code()));
		}
	}

	private static VolleyError toVolleyError(IOException e) {
		// Only socket timeouts are told apart. Any other IOException, such as an unknown host or a
		// refused connection, becomes a NoConnectionError with that exception as its cause.
		if (e instanceof SocketTimeoutException) {
			return new TimeoutError();
		}
		return new NoConnectionError(e);
	}

	/**
	 * Set-Cookie 头里各 cookie 的 name=value，以 "; " 连接；没有 Set-Cookie 时为 null。
	 */
	private static String sessionCookie(List<String> setCookies) {
		// Example: the headers "JSESSIONID=abc; Path=/" and "lang=zh" give "JSESSIONID=abc;
		// lang=zh". Everything after the first semicolon of each header is dropped.
		StringBuilder sb = new StringBuilder();
		for (String setCookie : setCookies) {
			if (sb.length() > 0) {
				sb.append("; ");
			}
			int end = setCookie.indexOf(';');
			sb.append((end < 0 ? setCookie : setCookie.substring(0, end)).trim());
		}
		return sb.length() > 0 ? sb.toString() : null;
	}

	private static void deliverError(final Progress progress, final ResponseErrorListener errorListener,
			final VolleyError error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (progress != null) {
					progress.dismiss();
				}
				errorListener.onErrorResponse(error);
			}
		});
	}

	/**
	 * 请求期间的进度框；显示和关闭都在主线程进行，按提交的先后执行。
	 */
	private static class Progress {

		private CustomProgressDialog dialog;

		/**
		 * Posting queues the show ahead of any dismiss a callback posts later, so a fast reply
		 * cannot dismiss the dialog before it exists. A finishing Activity gets no dialog.
		 */
		void show(final Activity activity) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (!activity.isFinishing()) {
						dialog = new CustomProgressDialog(activity);
						dialog.show();
					}
				}
			});
		}

		/** 只在主线程调用。 */
		void dismiss() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
