/*
 * Routes the four outcomes of a dialog to the checkout view model. Accepting and rejecting each
 * start a coroutine in the view model's scope. Cancelling and dismissing only set its
 * isDeliveryAvailable flag to false.
 */
package com.bellavia;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionDialogListener implements ActionHandler2 {
    /**
     * The view model whose scope and flag every callback uses; fixed at construction.
     */
    public final CheckoutViewModel3 controller;

    public ActionDialogListener(CheckoutViewModel3 checkoutViewModel3) {
        this.controller = checkoutViewModel3;
    }

    @Override // com.bellavia.ActionHandler2
    public final void onAccept() {
        CheckoutViewModel3 checkoutViewModel3 = this.controller;
        // Launched in viewModelScope, so the coroutine is cancelled when the view model is
        // cleared. The returned Job is not kept, so nothing here can cancel it earlier.
        BuildersKt.launch(ViewModelKt.getViewModelScope(checkoutViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChipotleSuspendLambda3(checkoutViewModel3, null, 23));
    }

    @Override // com.bellavia.ActionHandler2
    public final void onCancel() {
        // Cancel and dismiss have the same effect: the flag is cleared and no coroutine is
        // started.
        this.controller.isDeliveryAvailable = false;
    }

    @Override // com.bellavia.ActionHandler2
    public final void onDismiss() {
        this.controller.isDeliveryAvailable = false;
    }

    @Override // com.bellavia.ActionHandler2
    public final void onReject() {
        CheckoutViewModel3 checkoutViewModel3 = this.controller;
        BuildersKt.launch(ViewModelKt.getViewModelScope(checkoutViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckoutSuspendLambda(checkoutViewModel3, null, 0));
    }
}
