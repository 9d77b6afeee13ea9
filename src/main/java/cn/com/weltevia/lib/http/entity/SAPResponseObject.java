/*
 * A bean that matches the wrapped reply OkVolleyManager builds. The isSAPRequest flag has no
 * matching field here. result holds the platform's reply untouched.
 */
package cn.com.weltevia.lib.http.entity;

import java.util.Map;

/**
 * 开放平台的正常应答，经 OkVolleyManager 包装后（fastjson bean）：
 * {"isSAPRequest":true,"method":...,"result":{开放平台原样的应答}}
 */
public class SAPResponseObject {

	private String method;

	private Map<String, Object> result;

	public SAPResponseObject() {
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Map<String, Object> getResult() {
		return result;
	}

	public void setResult(Map<String, Object> result) {
		this.result = result;
	}
}
