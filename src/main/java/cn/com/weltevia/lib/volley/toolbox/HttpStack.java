package cn.com.weltevia.lib.volley.toolbox;

import cn.com.weltevia.lib.volley.AuthFailureError;
import cn.com.weltevia.lib.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
	/**
     * Performs an HTTP request with the given parameters.
     * <p>
     * A GET request is sent if request.getPostBody() == null. A POST request is
     * sent otherwise, and the Content-Type header is set to
     * request.getPostBodyContentType().
     * </p>
     * 
     * @param request the request to perform.
     * @param additionalHeaders additional headers to be sent together with request.getHeaders()
     * @return the HTTP response
     */
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
