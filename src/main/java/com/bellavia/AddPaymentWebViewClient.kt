package com.bellavia

import android.webkit.JavascriptInterface
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment

/**
 * The UCom card form's JavaScript interface ("Android"). JavaScript calls arrive off the main thread,
 * so each hands its work to the UI thread; a call that arrives once the fragment is detached is
 * dropped. A UCom success carries the JSON response with the token.
 */
class AddPaymentWebViewClient(val fragment: AddPaymentFragment) {

    @JavascriptInterface
    fun submitSelected() {
        fragment.activity?.runOnUiThread { fragment.handleFormSelected() }
    }

    @JavascriptInterface
    fun showTokenizeFailure(error: String) {
        fragment.activity?.runOnUiThread { fragment.handleTokenizeFailure() }
    }

    @JavascriptInterface
    fun showTokenizeSuccess(response: String) {
        fragment.activity?.runOnUiThread(TokenizeSuccessRunnable(fragment, response))
    }
}
