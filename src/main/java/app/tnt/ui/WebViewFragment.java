/*
 * Hosts a WebView configured from fragment arguments. onCreate reads the URL, cache flags, extra
 * query parameters and an asset script path, and onCreateView applies the settings, installs
 * chrome and page clients, and loads the URL. Subclasses decide multi-window support, which URLs
 * the app handles itself and which requests get custom responses; they may also supply a loading
 * view, message and error or page-start hooks. A loading dialog shows from page start until the
 * page finishes or the fragment stops, and the asset script is injected after each finished page.
 * The back key walks the WebView history first.
 */
package app.tnt.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public abstract class WebViewFragment extends Fragment implements View.OnKeyListener {

    public WebView webView;
    public String webViewUrl;
    /**
     * Parameters every loaded URL is expected to carry. A null map turns off both the append
     * reload and the '?' merge in onPageStarted.
     */
    public HashMap<String, String> queryParameters;
    public String jsInjectionAssetPath;
    public boolean cacheEnabled;
    /**
     * Only consulted when cacheEnabled is true.
     */
    public boolean cacheElseNetwork;
    /**
     * Copied from supportsMultipleWindows in onCreateView, so the settings flag and onCreateWindow
     * always agree.
     */
    public boolean multipleWindowsEnabled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            webViewUrl = getArguments().getString("ARG_WEBVIEW_URL");
            // When the keys are absent, caching defaults to on and cache-else-network defaults to
            // off.
            cacheEnabled = getArguments().getBoolean("ARG_WEBVIEW_CACHE", true);
            cacheElseNetwork = getArguments().getBoolean("ARG_WEBVIEW_CACHE_ELSE_NETWORK", false);
            queryParameters = (HashMap<String, String>) getArguments().getSerializable("ARG_WEBVIEW_QUERY_PARAMETERS");
            jsInjectionAssetPath = getArguments().getString("ARG_WEBVIEW_JS_INJECTION_ASSET_PATH");

            // A null or empty URL closes the hosting activity, as a missing arguments Bundle does.
            if (TextUtils.isEmpty(webViewUrl)) {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = content.findViewById(R.id.webView);
        webView.setOnKeyListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Cache disabled gives LOAD_NO_CACHE, and enabled without cacheElseNetwork gives
        // LOAD_DEFAULT. With cacheElseNetwork, a connected or connecting network gives
        // LOAD_DEFAULT; otherwise LOAD_CACHE_ELSE_NETWORK lets cached pages show offline.
        // Connectivity is checked only here, once per view creation.
        if (cacheEnabled) {
            if (cacheElseNetwork) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnectedToNetwork = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

                if (isConnectedToNetwork) {
                    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        multipleWindowsEnabled = supportsMultipleWindows();
        webView.getSettings().setSupportMultipleWindows(multipleWindowsEnabled);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Gives the requesting page a new WebView through the transport message and
                // reports the window as handled. The new view is not attached to any layout here.
                // Returning false declines the window.
                if (multipleWindowsEnabled) {
                    WebView newWebView = new WebView(view.getContext());
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                    return true;
                } else {
                    return false;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            // The String overload serves older API levels and the request overload below serves
            // Lollipop and later. Both ask handleUrlOverride first, and true means the WebView
            // does not load the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (handleUrlOverride(url)) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A null result from the subclass falls back to the WebView's normal loading.
                WebResourceResponse response = interceptUrlRequest(url);
                if (response == null) {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    return response;
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (handleUrlOverride(request.getUrl().toString())) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = interceptUrlRequest(request.getUrl().toString());
                if (response == null) {
                    return super.shouldInterceptRequest(view, request);
                } else {
                    return response;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The key checks below run on the percent-decoded URL; the '?' count and the
                // reloads use the URL as it is, so its encoded characters stay encoded. The raw
                // URL is also checked if it cannot be decoded.
                String decodedUrl = url;
                try {
                    decodedUrl = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                // A subclass loading view is shown with its message id; otherwise the plain dialog
                // is used. In both cases, cancelling stops the page load, but only while the
                // fragment is still added.
                if (getLoadingView() != null) {
                    LoadingDialogs.showWithView(getActivity(), getLoadingMessageId(), null, null, getLoadingView(), new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (isAdded()) {
                                webView.stopLoading();
                            }
                        }
                    });
                }
                else
                {
                    LoadingDialogs.show(getActivity(), new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (isAdded()) {
                                webView.stopLoading();
                            }
                        }
                    });
                }

                // Reload with the query parameters when one of their keys is missing from the url
                boolean needToCheckQueryParameters = false;
                // The loop stops at the first key missing from the URL. The test is a plain
                // substring match, so a key found anywhere in the decoded URL, even inside a path
                // or value, counts as present.
                if (queryParameters != null) {
                    for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                        needToCheckQueryParameters = !decodedUrl.contains(entry.getKey());
                        if (needToCheckQueryParameters) {
                            break;
                        }
                    }
                }

                // Counts '?' by the drop in length when they are removed, e.g. "a?b?c" is 5 long
                // and "abc" is 3, giving 2.
                int numberOfQuestionMarks = url.length() - url.replace("?", "").length();
                // Adding missing parameters takes precedence over merging extra '?'. Both branches
                // stop the current load and start a new one, so onPageStarted runs again for the
                // new URL.
                if (needToCheckQueryParameters) {
                    view.stopLoading();
                    handleQueryParameters(view, url);
                } else if (queryParameters != null && queryParameters.size() > 0 && numberOfQuestionMarks > 1) {
                    // Keep the first '?' and join the following chunks with '&'
                    view.stopLoading();
                    // Example: "h?a=1?b=2" splits into "h", "a=1" and "b=2" and becomes
                    // "h?a=1&b=2". Split drops trailing empty chunks, so "h?a=1?" becomes "h?a=1".
                    String[] urlChunks = url.split("\\?");
                    String fixedUrl = url;
                    for (int i = 0; i < urlChunks.length; i++) {
                        if (i == 0) {
                            fixedUrl = urlChunks[i] + "?";
                        } else if (i == 1) {
                            fixedUrl += urlChunks[i];
                        } else {
                            fixedUrl += "&" + urlChunks[i];
                        }
                    }
                    // The new onPageStarted then counts a single '?' and falls through.
                    view.loadUrl(fixedUrl);
                } else {
                    // Only the branch that lets the page continue calls the base callback, and it
                    // passes the decoded URL.
                    super.onPageStarted(view, decodedUrl, favicon);
                }

                // Runs on every page start, including one that was just stopped for a reload, so a
                // single navigation can trigger it twice.
                onPageBegun();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The script is injected after every finished page when a path is set. The dialog
                // is dismissed either way.
                if (!TextUtils.isEmpty(jsInjectionAssetPath)) {
                    injectJs(view, jsInjectionAssetPath);
                }

                LoadingDialogs.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Both error overloads forward to onLoadError after the base handling.
                WebViewFragment.this.onLoadError(view);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewFragment.this.onLoadError(view);
            }

            // Reads the asset into a buffer sized by available() and Base64-encodes it. The
            // encoding keeps quotes and line breaks in the script from breaking the single-quoted
            // string inside the javascript: URL. The page decodes it with atob and appends it as a
            // script element to head. On IOException the error is printed and nothing is injected.
            public final void injectJs(@NonNull WebView view, @NonNull String jsPath) {
                byte[] buffer;
                InputStream inputStream = null;
                try {
                    inputStream = getActivity().getAssets().open(jsPath);
                    int size = inputStream.available();
                    buffer = new byte[size];
                    inputStream.read(buffer);
                    inputStream.close();

                    String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
                    view.loadUrl("javascript:(function() {" +
                            "var parent = document.getElementsByTagName('head').item(0);" +
                            "var script = document.createElement('script');" +
                            "script.type = 'text/javascript';" +
                            // Tell the browser to BASE64-decode the string into your script !!!
                            "script.innerHTML = window.atob('" + encoded + "');" +
                            "parent.appendChild(script)" +
                            "})()");

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Appends only the keys whose exact query parameter is absent, keeping values already
            // in the URL. Whenever the map is non-null it reloads the resulting URL and returns
            // true; with a null map it does nothing and returns false.
            public final boolean handleQueryParameters(@NonNull WebView webView, @NonNull String url) {
                if (queryParameters != null) {
                    Uri currentUri = Uri.parse(url);
                    Uri.Builder newUriBuilder = currentUri.buildUpon();

                    for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                        String key = entry.getKey();
                        String currentQueryParameterValue = currentUri.getQueryParameter(key);
                        if (currentQueryParameterValue == null) {
                            newUriBuilder.appendQueryParameter(key, entry.getValue());
                        }
                    }

                    Uri newUri = newUriBuilder.build();
                    webView.loadUrl(newUri.toString());
                    return true;
                }

                return false;
            }

        });

        // This first load goes through onPageStarted like every later one, so the parameter and
        // '?' checks apply to it too.
        webView.loadUrl(webViewUrl);

        return content;

    }

    /**
     * A null loading view makes onPageStarted use the plain loading dialog.
     */
    public View getLoadingView() {
        return null;
    }

    public int getLoadingMessageId() {
        // Returned as the message id for the loading view; the default -1 is not a string resource
        // id.
        return -1;
    }

    /**
     * Default hooks do nothing; subclasses override them to react to load errors and page starts.
     */
    public void onLoadError(@NonNull WebView webView) { }

    public void onPageBegun() { }

    /**
     * Read once in onCreateView to set both the WebView setting and multipleWindowsEnabled.
     */
    public abstract boolean supportsMultipleWindows();

    /**
     * Intercept url request and check if certain strategies have to be used
     *
     * @param url Url to intercept
     * @return Response to use for the url, or null to load it normally
     */
    public abstract WebResourceResponse interceptUrlRequest(@NonNull String url);

    /**
     * Check if URL is managed by application
     */
    public abstract boolean handleUrlOverride(@NonNull String url);

    /**
     * A current history index above 0 means an earlier entry exists to go back to. Returns whether
     * a back step was taken.
     */
    public final boolean goBackIfPossible() {
        WebBackForwardList currentList = webView.copyBackForwardList();
        if (currentList.getCurrentIndex() > 0) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the back key's down event is handled. Returning false when there is no history lets
        // the back press reach the activity.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return goBackIfPossible();
            }
        }

        return false;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismisses any loading dialog still showing, so it does not stay up after the screen
        // stops.
        LoadingDialogs.dismiss();
    }

}
