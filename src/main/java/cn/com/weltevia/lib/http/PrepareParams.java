/*
 * Serializes request parameters to JSON with fastjson. Named-method requests are wrapped in a
 * RequestObject envelope, while SAP and APS requests are serialized as a bare map, all through one
 * lazily created shared instance.
 */
package cn.com.weltevia.lib.http;

import cn.com.weltevia.lib.http.entity.PostHeader;
import cn.com.weltevia.lib.http.entity.RequestBody;
import cn.com.weltevia.lib.http.entity.RequestObject;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * 将数据封装成请求需要的json结构
 */
public class PrepareParams {

	/**
	 * Shared mutable static map; anything put into it is seen by every user of this class.
	 */
	public static Map<String, String> emptyParams = new HashMap<String, String>();

	private PrepareParams() {
		// Only the first construction succeeds; once instance is set, any further construction
		// throws AssertionError.
		if (instance != null) {
			throw new AssertionError();
		}
	}

	/**
	 * volatile makes the fully built instance visible to threads that read it outside the lock.
	 */
	public volatile static PrepareParams instance = null;

	// 双重检查的单例
	public static PrepareParams getInstance() {
		if (instance == null) {
			synchronized (PrepareParams.class) {
				if (instance == null) {
					instance = new PrepareParams();
				}
			}
		}

		return instance;
	}

	/**
	 * 使用fastjson将参数进行序列化
	 *
	 * @param param
	 * @param method
	 * @return
	 */
	public String getJsonParams(Map<String, String> param, String method) {
		// A fresh PostHeader and RequestBody are built on every call, so no header state carries
		// over between requests.
		RequestObject requestObject = new RequestObject();
		PostHeader postHeader = new PostHeader();
		RequestBody requestBody = new RequestBody();
		requestObject.setHeaders(postHeader);
		requestBody.setMethod(method);
		requestBody.setParams(param);
		requestObject.setRequest(requestBody);

		return JSON.toJSONString(requestObject);

	}
	
	public String getSAPJsonParams(Map<String, String> param) {
		// The plain map is serialized with no envelope, so the output holds only the caller's
		// keys; getAPSJsonParams does the same.
		return JSON.toJSONString(param);
	}

	public String getAPSJsonParams(Map<String, String> param) {
		return JSON.toJSONString(param);
	}
}
