/*
 * A mutable bean. The setter stores the params map by reference and does not copy it, so changes
 * the caller makes later show up in what gets serialized.
 */
package cn.com.weltevia.lib.http.entity;

import java.util.Map;

/**
 * 请求报文的主体：方法名和参数（fastjson bean）
 */
public class RequestBody {

	private String method;

	private Map<String, String> params;

	public RequestBody() {
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}
}
