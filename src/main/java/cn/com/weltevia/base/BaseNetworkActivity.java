/*
 * Base activity that parses each JSON reply into the shared fields method, status and result
 * before subclasses act on them. Replies carrying the isSAPRequest key go through the SAP parser
 * and leave status as it was. Other replies go through the fees-server parser, which also sets
 * status and toasts its message for all but three codes. Error bodies and transport errors are
 * only toasted.
 */
package cn.com.weltevia.base;

import android.support.v4.app.FragmentActivity;

import cn.com.weltevia.lib.http.callback.ResponseErrorFilter;
import cn.com.weltevia.lib.http.callback.ResponseErrorListener;
import cn.com.weltevia.lib.http.callback.ResponseListener;
import cn.com.weltevia.lib.http.entity.Status;
import cn.com.weltevia.lib.http.parser.ResultParser;
import cn.com.weltevia.lib.http.parser.SAPResultParser;
import cn.com.weltevia.lib.volley.VolleyError;
import cn.com.weltevia.utils.ToastUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 发网络请求的页面的基类：与 BaseFragment 相同的应答处理。子类先调 super，再读 method、status、result。
 */
public abstract class BaseNetworkActivity extends FragmentActivity implements ResponseListener, ResponseErrorListener, ResponseErrorFilter {

	protected String method;

	protected Status status;

	protected Map<String, Object> result;

	private ResultParser parser;

	private SAPResultParser sapParser;

	protected boolean isSAPRequest;

	@Override
	public void onResponse(JSONObject response) {
		// Only whether the key is present matters, not its value.
		isSAPRequest = response.has("isSAPRequest");

		if (isSAPRequest) {
			// 开放平台的应答不带 status，status 保留上一次缴费服务器应答的值
			sapParser = SAPResultParser.getInstance();
			sapParser.parseJSONObjectToObject(response);
			method = sapParser.getMethod();
			result = sapParser.getResult();
		} else {
			parser = ResultParser.getInstance();
			parser.parseJSONObjectToObject(response);
			method = parser.getMethod();
			status = parser.getStatus();
			result = parser.getResult();

			// 0000、020101、020100 不提示，其余提示服务器的信息
			if (!"0000".equals(status.getCode()) && !"020101".equals(status.getCode()) && !"020100".equals(status.getCode())) {
				// For example, a reply with code 020102 shows its msg in a centred toast, while
				// 020101 shows nothing.
				ToastUtil.getInstance().toastInCenter(this, status.getMsg());
			}
		}
	}

	@Override
	public void onErrorFilter(JSONObject errorResponse) {
		sapParser = SAPResultParser.getInstance();
		sapParser.parseJSONObjectToObject(errorResponse);

		// Nothing is shown when no error object was parsed.
		if (sapParser.getError() != null) {
			ToastUtil.getInstance().toastInCenter(this, sapParser.getError().getRtnmsg());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.getInstance().toastInCenter(this, error.getMessage());
	}
}
