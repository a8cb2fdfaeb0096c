/*
 * Forwards WebView progress, icon and title callbacks into a shared WebPageState. The state must
 * be assigned before the WebView fires any callback, and the overrides are final.
 */
package com.bellavia

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView

abstract class WebViewChromeClient : WebChromeClient() {
    public lateinit var state: WebPageState

    // Progress updates are ignored once loading has finished.
    final override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (state.progress.value !is PageLoadFinished) {
            // Scales 0–100 to 0–1 by float division, so 45 becomes 0.45f.
            val float = (newProgress / 100.0f)
            val fu = PageLoading(float)
            state.progress.value = fu
        }
    }

    final override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.icon.value = icon
    }

    final override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.title.value = title
    }
}
