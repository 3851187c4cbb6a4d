/*
 * Lets subclasses serve Volley's deprecated HttpStack interface by supplying only fetchResponse.
 * The final performRequest calls it once and rebuilds its result as an Apache HttpResponse: status
 * code, headers and body stream are copied across, and the stream is wrapped without being read.
 */
package app.tnt.ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public abstract class ResponseAdapter implements HttpStack {
    @Override
    @Deprecated
    public final HttpResponse performRequest(
            final Request<?> request,
            final Map<String, String> additionalHeaders
    ) throws IOException, AuthFailureError {
        // Any IOException or AuthFailureError from the subclass passes straight to Volley; nothing
        // is built in that case.
        final ResponseData response = fetchResponse(request, additionalHeaders);

        // ResponseData supplies only a numeric code, so the protocol is fixed at HTTP/1.1 and the
        // reason phrase is empty.
        final ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        final BasicStatusLine responseStatus = new BasicStatusLine(
                protocolVersion,
                response.getStatusCode(),
                ""
        );
        final HttpResponse httpResponse = new BasicHttpResponse(responseStatus);

        final List<Header> responseHeaders = new ArrayList<>();
        // Headers are copied one by one in their original order, and repeated names stay as
        // separate entries.
        for (com.android.volley.Header header : response.getHeaders()) {
            responseHeaders.add(new BasicHeader(header.getName(), header.getValue()));
        }
        httpResponse.setHeaders(responseHeaders.toArray(new Header[responseHeaders.size()]));

        InputStream responseStream = response.getStream();
        // With no stream the response has no entity, which is how a body-less reply is
        // represented.
        if (responseStream != null) {
            final BasicHttpEntity responseEntity = new BasicHttpEntity();
            responseEntity.setContent(responseStream);
            // The length comes from ResponseData and is not checked against the bytes the stream
            // actually yields.
            responseEntity.setContentLength(response.getContentLength());
            httpResponse.setEntity(responseEntity);
        }

        return httpResponse;
    }

    public abstract ResponseData fetchResponse(
            final Request<?> request,
            final Map<String, String> additionalHeaders
    ) throws IOException, AuthFailureError;

}
