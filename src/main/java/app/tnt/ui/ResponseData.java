/*
 * Immutable holder for an HTTP response's status code, headers, and an optional body stream with
 * its length.
 */
package app.tnt.ui;

import com.android.volley.Header;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ResponseData {

    public final int statusCode;

    public final List<Header> headers;

    public final int contentLength;

    public final InputStream stream;

    public ResponseData(int statusCode, List<Header> headers) {
        // The two-argument form means no body: the length becomes -1 and the stream null.
        this(statusCode, headers, -1, null);
    }

    public ResponseData(int statusCode, List<Header> headers, int contentLength,
            InputStream stream) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.stream = stream;
    }

    public final InputStream getStream() {
        return stream;
    }

    public final int getContentLength() {
        return contentLength;
    }

    public final List<Header> getHeaders() {
        // Returns a read-only view of the stored list; a null headers list makes this call throw
        // NullPointerException.
        return Collections.unmodifiableList(headers);
    }

    public final int getStatusCode() {
        return this.statusCode;
    }


}
