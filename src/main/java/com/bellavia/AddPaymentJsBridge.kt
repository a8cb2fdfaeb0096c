package com.bellavia

import android.webkit.JavascriptInterface
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment

/**
 * A class that defines methods for JavaScript to call.
 * The function names and parameters Pass data along the boundary of JavaScript and Android code when
 * communicating between the WebView content and the code in an Android application.
 */
class AddPaymentJsBridge(val fragment: AddPaymentFragment) {
    /**
     * JavaScript calls arrive off the main thread, so handlers are posted to the UI thread.
     * A call that arrives once the fragment is detached has nothing to update and is dropped.
     */
    @JavascriptInterface
    fun submitSelected() {
        fragment.activity?.runOnUiThread { fragment.handleFormSelected() }
    }

    @JavascriptInterface
    fun showFormReady() {
    }

    @JavascriptInterface
    fun showCVVInfo() {
    }

    /**
     * The error text is dropped; only the fact of failure reaches the fragment.
     */
    @JavascriptInterface
    fun showTokenizeFailure(error: String) {
        fragment.activity?.runOnUiThread {
            fragment.handleTokenizeFailure()
        }
    }

    @JavascriptInterface
    fun showTokenizeSuccess() {
        fragment.activity?.runOnUiThread {
            fragment.handleTokenizeSuccess()
        }
    }
}
