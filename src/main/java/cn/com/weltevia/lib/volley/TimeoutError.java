package cn.com.weltevia.lib.volley;

/**
 * Indicates that the server did not respond within the requested timeout.
 */
@SuppressWarnings("serial")
public class TimeoutError extends VolleyError {
}
