/*
 * Keeps one shared parser for SAP-style JSON responses and splits them by the msgcde field. A
 * success goes through fastjson into SAPResponseObject and fills method and result. Any other code
 * is parsed into SAPResponseError. Each call replaces only the fields of the path it takes, so an
 * error or result from an earlier response can remain readable.
 */
package cn.com.weltevia.lib.http.parser;

import cn.com.weltevia.lib.http.entity.SAPResponseError;
import cn.com.weltevia.lib.http.entity.SAPResponseObject;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Parser for SAP responses
 */
public class SAPResultParser implements Parser {

	private static volatile SAPResultParser instance;
	private SAPResponseError error;
	private SAPResponseObject sapResponseObject;
	private String method;
	private Map<String, Object> result;

	private SAPResultParser() {
		if (instance != null) {
			throw new AssertionError();
		}
	}

	public static SAPResultParser getInstance() {
		if (instance == null) {
			// Locks on ResultParser.class, the same monitor that ResultParser.getInstance uses, so
			// the two lazy initialisations run one at a time.
			synchronized (ResultParser.class) {
				if (instance == null) {
					instance = new SAPResultParser();
				}
			}
		}
		return instance;
	}

	@Override
	public void parseJSONObjectToObject(JSONObject jsonObject) {
		// A response with no msgcde, or with exactly "3800015", takes the success path; for
		// example {"msgcde":"3800016"} goes to the error branch.
		if (!jsonObject.has("msgcde") || "3800015".equals(jsonObject.optString("msgcde"))) { // no msgcde or 3800015
																								// is success,
																								// others are
																								// error
			sapResponseObject = JSON.parseObject(jsonObject.toString(), SAPResponseObject.class);

			method = sapResponseObject.getMethod();
			result = (sapResponseObject.getResult());
			if(null == result){
				result = new HashMap<String, Object>();
			}
		} else {
			// This branch leaves method and result from a previous success untouched.
			error = JSON.parseObject(jsonObject.toString(), SAPResponseError.class);
		}
	}

	public SAPResponseError getError() {
		return error;
	}

	/**
	 * The setters let callers overwrite parsed state directly, outside of a parse.
	 */
	public void setError(SAPResponseError error) {
		this.error = error;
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

	@Override
	public String toString() {
		return "{\"responseObject\" : \"" + sapResponseObject + "\", \"error\" : \"" + error + "\", \"method\" : \"" + method
				+ "\", \"result\" : \"" + result + "\"}";
	}
}
