/*
 * Base for fragments that receive network callbacks. onResponse chooses the SAP parser or the
 * ordinary parser by whether the JSON carries an isSAPRequest key. It copies method and result
 * into fields for subclasses, and for the ordinary parser also status. For ordinary responses it
 * shows the status message as a toast unless the code is 0000, 020101 or 020100. Error JSON goes
 * through the SAP parser and shows its rtnmsg when an error is present; Volley errors show their
 * message.
 */
package cn.com.weltevia.base;

import android.support.v4.app.Fragment;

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

public abstract class BaseFragment extends Fragment implements ResponseListener, ResponseErrorListener, ResponseErrorFilter {

	protected String method;

	protected Status status;

	protected Map<String, Object> result;

	private ResultParser parser;

	private SAPResultParser sapParser;

	protected boolean isSAPRequest;

	@Override
	public void onResponse(JSONObject response) {
		// Only the key's presence matters, not its value. For SAP responses the status field keeps
		// whatever the previous response set.
		isSAPRequest = response.has("isSAPRequest");
		
		if (isSAPRequest) {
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
			
			if (!"0000".equals(status.getCode()) && !"020101".equals(status.getCode())&&  !"020100".equals(status.getCode())) {
				ToastUtil.getInstance().toastInCenter(getActivity(), status.getMsg());
			}
		}
	}

	@Override
	public void onErrorFilter(JSONObject errorResponse) {
		sapParser = SAPResultParser.getInstance();
		sapParser.parseJSONObjectToObject(errorResponse);
		
		if (sapParser.getError() != null) {
			ToastUtil.getInstance().toastInCenter(getActivity(), sapParser.getError().getRtnmsg());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.getInstance().toastInCenter(getActivity(), error.getMessage());
	}
}
