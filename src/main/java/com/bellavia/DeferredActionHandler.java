/*
 * Runs one of two checkout actions against a CheckoutViewModel3, selected by kind. Kind 0 posts a
 * LambdaDispatcher3 event on execute and ignores cancel. Any other kind launches
 * CheckoutLaunchBlock in the view model's coroutine scope on execute, and posts a
 * LambdaDispatcher3 event on cancel.
 */
package com.bellavia;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeferredActionHandler implements ActionHandler2 {
    public final int kind;
    public final CheckoutViewModel3 target;

    public DeferredActionHandler(CheckoutViewModel3 checkoutViewModel, int i) {
        this.kind   = i;
        this.target = checkoutViewModel;
    }

    private final void noOp() {}

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                UiEventBus bus = UiEventBus.INSTANCE;
                // Argument 1 here and 2 in cancel give distinct dispatchers for the two paths.
                UiEventBus.post(this.target, new LambdaDispatcher3(1));
                return;
            default:
                // The coroutine is tied to the view model's scope, so it ends when that scope is
                // cancelled.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.target), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckoutLaunchBlock(this.target, null, 0));
                return;
        }
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                break;
            default:
                UiEventBus bus = UiEventBus.INSTANCE;
                UiEventBus.post(this.target, new LambdaDispatcher3(2));
                break;
        }
    }
}
