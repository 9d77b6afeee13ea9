package cn.com.weltevia.lib.volley;

/**
 * A cache of responses; a {@link Response} may carry the entry it was read from.
 */
public interface Cache {

	/**
	 * Data and metadata for an entry returned by the cache.
	 */
	public static class Entry {
	}
}
