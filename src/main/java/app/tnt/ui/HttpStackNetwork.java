/*
 * Adapts an HttpStack that returns Apache HttpResponse objects to the ResponseData form of its
 * base class. fetchResponse sends the request with the given cache headers, copies the status code
 * and every header, and passes on the body stream with its length. A response without an entity
 * yields status and headers only.
 */
package app.tnt.ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;

public class HttpStackNetwork extends ResponseAdapter {
  /**
   * Performs the actual HTTP exchange for each fetchResponse call.
   */
  public final HttpStack httpStack;

  public HttpStackNetwork(HttpStack httpStack) {
    this.httpStack = httpStack;
  }

  @Override
  public ResponseData fetchResponse(Request<?> request, Map<String, String> cacheHeaders)
      throws IOException, AuthFailureError {
    HttpResponse httpResponse;
    try {
      // A connect timeout is rethrown as a SocketTimeoutException with the same message, so
      // callers handle both kinds of timeout through one exception type.
      httpResponse = httpStack.performRequest(request, cacheHeaders);
    } catch (ConnectTimeoutException e) {
      throw new SocketTimeoutException(e.getMessage());
    }
    int statusCode = httpResponse.getStatusLine().getStatusCode();
    Header[] headers = httpResponse.getAllHeaders();
    // Apache headers are copied in order into Volley Header objects, one for one.
    List<com.android.volley.Header> headerList = new ArrayList<>(headers.length);
    for (Header header : headers) {
      headerList.add(new com.android.volley.Header(header.getName(), header.getValue()));
    }
    // With no entity there is no body to read, so only status and headers are returned.
    if (httpResponse.getEntity() == null) {
      return new ResponseData(statusCode, headerList);
    } else {
      long contentLength = httpResponse.getEntity().getContentLength();
      // The cast keeps lengths that fit in an int. For 3,000,000,000 the cast gives a different
      // value, so the IOException is thrown. An unknown length of -1 passes unchanged.
      if ((int) contentLength != contentLength) {
        throw new IOException("Response too large: " + contentLength);
      }
      return new ResponseData(statusCode, headerList, (int) httpResponse.getEntity()
          .getContentLength(), httpResponse.getEntity().getContent());
    }
  }
}
