package cn.com.weltevia.lib.volley.toolbox;

import cn.com.weltevia.lib.volley.AuthFailureError;

/**
 * An interface for retrieving authentication tokens.
 */
public interface Authenticator {

    /**
     * Synchronously retrieves an auth token.
     * 
     * @throws AuthFailureError
     *             If authentication went wrong
     */
    public String getAuthToken() throws AuthFailureError;

    /**
     * Invalidates the provided auth token.
     * 
     * @param authToken
     *            The auth token to invalidate
     */
    public void invalidateAuthToken(String authToken);
}
