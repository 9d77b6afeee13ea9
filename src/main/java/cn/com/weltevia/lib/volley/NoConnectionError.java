package cn.com.weltevia.lib.volley;

/**
 * Indicates that there was a network error when performing a Volley request.
 */
@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {
	public NoConnectionError() {
		super();
	}

	/**
	 * Passes the causing throwable up to NetworkError.
	 */
	public NoConnectionError(Throwable reason) {
		super(reason);
	}
}
