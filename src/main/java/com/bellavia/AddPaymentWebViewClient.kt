package com.bellavia

import android.webkit.JavascriptInterface
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment

/**
 * The UCom card form's JavaScript interface ("Android"). JavaScript calls arrive off the main thread,
 * so each hands its work to the UI thread. A UCom success carries the JSON response with the token.
 */
class AddPaymentWebViewClient(val fragment: AddPaymentFragment) {

    @JavascriptInterface
    fun submitSelected() {
        fragment.requireActivity().runOnUiThread { fragment.handleFormSelected() }
    }

    @JavascriptInterface
    fun showTokenizeFailure(error: String) {
        fragment.requireActivity().runOnUiThread { fragment.handleTokenizeFailure() }
    }

    @JavascriptInterface
    fun showTokenizeSuccess(response: String) {
        fragment.requireActivity().runOnUiThread(TokenizeSuccessRunnable(fragment, response))
    }
}
