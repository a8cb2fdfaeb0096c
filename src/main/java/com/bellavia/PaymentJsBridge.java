package com.bellavia;

import android.webkit.JavascriptInterface;

import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment;

/**
 * Methods here are called from page JavaScript on a binder thread, so each hands its work to the
 * UI thread before touching the fragment.
 */
public final class PaymentJsBridge {
    public final AddPaymentFragment fragment;

    public PaymentJsBridge(AddPaymentFragment addPaymentFragment) {
        this.fragment = addPaymentFragment;
    }

    @JavascriptInterface
    public final void showTokenizeFailure(String errorMessage) {
        // requireActivity throws if the fragment is detached when the callback arrives.
        this.fragment.requireActivity().runOnUiThread(this.fragment::handleTokenizeFailure);
    }

    @JavascriptInterface
    public final void showTokenizeSuccess(String token) {
        this.fragment.requireActivity().runOnUiThread(new TokenizeSuccessRunnable(token, this.fragment));
    }

    @JavascriptInterface
    public final void submitSelected() {
        this.fragment.requireActivity().runOnUiThread(this.fragment::handleFormSelected);
    }
}
