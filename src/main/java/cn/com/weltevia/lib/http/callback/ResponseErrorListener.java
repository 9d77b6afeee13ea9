/*
 * Receives the TimeoutError, NoConnectionError or ServerError that OkVolleyManager builds for a
 * failed request.
 */
package cn.com.weltevia.lib.http.callback;

import cn.com.weltevia.lib.volley.VolleyError;

/**
 * 请求失败的回调：超时、无法连接、服务器错误（在主线程调用）
 */
public interface ResponseErrorListener {

	public void onErrorResponse(VolleyError error);
}
