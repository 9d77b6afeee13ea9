/*
 * Receives the raw reply JSON when OkVolleyManager.sendSAPRequest treats it as an error.
 */
package cn.com.weltevia.lib.http.callback;

import org.json.JSONObject;

/**
 * 开放平台返回的错误应答（msgcde 不是 3800015），原样交给回调（在主线程调用）
 */
public interface ResponseErrorFilter {

	public void onErrorFilter(JSONObject errorResponse);
}
