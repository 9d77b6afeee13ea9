/*
 * OkVolleyManager passes the parsed reply here, first wrapping it for open-platform requests.
 */
package cn.com.weltevia.lib.http.callback;

import org.json.JSONObject;

/**
 * 请求成功的回调：服务器返回的json（在主线程调用）
 */
public interface ResponseListener {

	public void onResponse(JSONObject response);
}
