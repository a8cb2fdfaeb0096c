package com.bellavia

import android.webkit.WebView

/**
 * Coroutine body for a web view: kind 0 loads the web view through the loader,
 * any other kind hands a LandingDefaults to the loader's event channel.
 */
class WebViewLoadTask(val loader: WebViewLoader, val webView: WebView, val kind: Int) : suspend (Any?) -> Unit {
    /**
     * Any kind other than 0 sends an event and never loads the web view.
     */
    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 is the only path that loads the web view.
                loader.load(webView)
            }

            else -> loader.eventChannel.send(
                LandingDefaults(1)
            )
        }
    }
}
