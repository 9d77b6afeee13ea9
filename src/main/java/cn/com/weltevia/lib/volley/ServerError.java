package cn.com.weltevia.lib.volley;

/**
 * Indicates that there was an error with the server when performing a Volley request.
 */
@SuppressWarnings("serial")
public class ServerError extends VolleyError {
	/**
	 * Keeps the received response for error handlers.
	 */
	public ServerError(NetworkResponse networkResponse) {
		super(networkResponse);
	}

	public ServerError() {
		super();
	}
}
