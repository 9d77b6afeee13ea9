/*
 * Defines the one callback that turns a JSON object into state held by the parser.
 */
package cn.com.weltevia.lib.http.parser;

import org.json.JSONObject;

public interface Parser {
	/**
	 * 解析JSONObject对象
	 * 
	 * @param jsonObject
	 */
	public void parseJSONObjectToObject(JSONObject jsonObject);

}
