/*
 * Receives a request's finishing status code, an error with its message, or a typed result with
 * headers.
 */
package app.tnt.ui;

import java.util.Map;

public interface ApiCallback<T> {

    void onFinished(int statusCode);

    void onError(Throwable throwable, String msg);

    void onSuccess(T result, Map headers);

}
