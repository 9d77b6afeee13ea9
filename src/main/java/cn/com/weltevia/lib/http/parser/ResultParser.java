/*
 * Keeps one shared parser that maps a JSON response onto a ResponseObject through fastjson and
 * keeps its method, result and status for later reads. Callers must call parseJSONObjectToObject
 * before the getters. Each call overwrites all three fields, so the shared instance holds only the
 * latest response.
 */
package cn.com.weltevia.lib.http.parser;

import cn.com.weltevia.lib.http.entity.ResponseObject;
import cn.com.weltevia.lib.http.entity.Status;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResultParser implements Parser {

	private static volatile ResultParser instance;
	private ResponseObject responseObject;
	private String method;
	private Map<String, Object> result;
	private Status status;

	private ResultParser() {
		if (instance != null) {
			// Refuses to build a second object once the shared instance has been set.
			throw new AssertionError();
		}
	}

	public static ResultParser getInstance() {
		// Double-checked locking: the volatile field lets other threads see the finished object
		// after it is published.
		if (instance == null) {
			synchronized (ResultParser.class) {
				if (instance == null) {
					instance = new ResultParser();
				}
			}
		}
		return instance;
	}

	@Override
	public void parseJSONObjectToObject(JSONObject jsonObject) {
		responseObject = JSON.parseObject(jsonObject.toString(), ResponseObject.class);
		
		method = responseObject.getMethod();
		result = responseObject.getResult();
		status = responseObject.getStatus();
		
		// A missing result becomes an empty map, so getResult does not return null after a parse.
		if(null == result){
			result = new HashMap<String, Object>();
		}
	}

	public String getMethod() {
		return method;
	}

	public Map<String, Object> getResult() {
		return result;
	}

	public Status getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "{\"responseObject\" : \"" + responseObject + "\", \"result\" : \"" + result + "\", \"status\" : \"" + status
				+ "\", \"method\" : \"" + method + "\"}";
	}
}
