package cn.com.weltevia.lib.volley;

/**
 * The status returned from a network request.
 */
public class NetworkResponse {

	/** The HTTP status code. */
	public final int statusCode;

	public NetworkResponse(int statusCode) {
		this.statusCode = statusCode;
	}
}
