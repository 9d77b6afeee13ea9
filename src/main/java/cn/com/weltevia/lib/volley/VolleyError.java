package cn.com.weltevia.lib.volley;

/**
 * Exception style class encapsulating Volley errors
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {

	/** The server's response for a ServerError, else null. */
	public final NetworkResponse networkResponse;

	public VolleyError() {
		networkResponse = null;
	}

	public VolleyError(NetworkResponse response) {
		networkResponse = response;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}

	/**
	 * The message shown to the user (the screens toast it): the cause's message, or a plain
	 * text when there is none (a timeout or a server error carries none).
	 */
	@Override
	public String getMessage() {
		String message = super.getMessage();
		if (message != null) {
			return message;
		}
		if (networkResponse != null) {
			return "服务器错误(" + networkResponse.statusCode + ")";
		}
		return "网络请求失败，请稍后重试";
	}
}
