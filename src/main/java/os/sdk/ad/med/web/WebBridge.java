/*
 * Runs a named JavaScript function with no arguments in ViewProvider's web view, through one
 * shared instance. With no web view, call does nothing and check returns false. check starts a
 * fresh call and answers from a map of earlier results, keyed by function name.
 */
package os.sdk.ad.med.web;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import os.sdk.ad.med.util.ViewProvider;

/**
 * Calls the web game's page functions, in ViewProvider's web view.
 */
public class WebBridge {
    private static WebBridge instance;
    private final Map<String, Boolean> answers = new ConcurrentHashMap<>();

    /**
     * The context is not used; every call returns the same instance.
     */
    public static synchronized WebBridge getInstance(Context context) {
        if (instance == null) {
            instance = new WebBridge();
        }
        return instance;
    }

    public void call(String name) {
        WebView webView = ViewProvider.getWebView();
        if (webView != null) {
            webView.evaluateJavascript(name + "()", null);
        }
    }

    /**
     * The page's last answer to name(), which arrives asynchronously; false with no web view.
     */
    public boolean check(String name) {
        WebView webView = ViewProvider.getWebView();
        if (webView == null) return false;
        // Stores true only for the exact result text true. Because the callback runs later, the
        // line below sees at best an earlier call's answer, and false the first time for a name.
        webView.evaluateJavascript(name + "()", value -> answers.put(name, "true".equals(value)));
        return Boolean.TRUE.equals(answers.get(name));
    }
}
