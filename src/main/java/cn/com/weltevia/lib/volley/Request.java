package cn.com.weltevia.lib.volley;

/**
 * Base class for a request handed to a {@link Network} or {@link ResponseDelivery}.
 * 
 * @param <T>
 *            The type of parsed response this request expects.
 */
public abstract class Request<T> {
}
