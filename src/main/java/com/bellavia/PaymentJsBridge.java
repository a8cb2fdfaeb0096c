/*
 * Lets JavaScript in a WebView report payment tokenizing results and form selection back to
 * AddPaymentFragment. Each exposed method fetches the fragment's activity and returns if there is
 * none. Otherwise it posts the matching fragment handler to the UI thread, because WebView calls
 * these methods off the main thread.
 */
package com.bellavia;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment;

public final class PaymentJsBridge {
    public final AddPaymentFragment fragment;

    public PaymentJsBridge(AddPaymentFragment addPaymentFragment) {
        this.fragment = addPaymentFragment;
    }

    @JavascriptInterface
    public final void showTokenizeFailure(String errorMessage) {
        // The fragment may already be detached when the callback arrives; then there is nothing to update.
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(this.fragment::handleTokenizeFailure);
    }

    @JavascriptInterface
    public final void showTokenizeSuccess(String token) {
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The token is captured in the runnable now and handed to the fragment when the UI thread
        // runs it.
        activity.runOnUiThread(new TokenizeSuccessRunnable(token, this.fragment));
    }

    @JavascriptInterface
    public final void submitSelected() {
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(this.fragment::handleFormSelected);
    }
}
