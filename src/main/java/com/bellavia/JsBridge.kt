package com.bellavia

import android.webkit.JavascriptInterface

// Exposes a "run" method to scripts in a WebView; each script string is handed to the callback.
class JsBridge(callback: (String) -> Any?) {
    val callback: (String) -> Any? = callback

    /**
     * Scripts can call this method from any page loaded in the WebView; the string is passed on to
     * the callback as it is.
     */
    @JavascriptInterface
    fun run(js: String) {
        callback.invoke(js)
    }
}
