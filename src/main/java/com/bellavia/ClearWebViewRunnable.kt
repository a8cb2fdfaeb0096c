/*
 * Runs one cleanup step on a ManagedWebView, picked by action: 0 releases it, 1 destroys it, any
 * other value clears it.
 */
package com.bellavia

/**
 * Runnable for webview cleanup
 */
class ClearWebViewRunnable(private val webView: ManagedWebView, private val action: Int) : Runnable {
    override fun run() = when (action) {
        1 -> destroyWebView(webView)
        0 -> webView.release()
        else -> clearWebView(webView)
    }
}
