/*
 * Holds the loading window in a static field that AdBootstrap sets and the ad layer reads; it is
 * null until set and keeps the last one set. getWebView always returns null, so WebBridge's calls
 * do nothing.
 */
package os.sdk.ad.med.util;

import android.webkit.WebView;

import os.sdk.ad.med.listener.LoadingWindowListener;

/**
 * The views the ad layer drives: the native loading window that AdBootstrap hands in, and the web
 * game's view.
 */
public class ViewProvider {
    private static LoadingWindowListener loadingView;

    public static void setLoadingView(LoadingWindowListener view) {
        loadingView = view;
    }

    public static LoadingWindowListener getLoadingView() {
        return loadingView;
    }

    /**
     * This app runs no web game, so there is no web view.
     */
    public static WebView getWebView() {
        return null;
    }
}
