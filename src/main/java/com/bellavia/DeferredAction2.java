/*
 * Deferred action that starts work on a FulfilmentViewModel for one index and picks one of two
 * fixed sequences by its mode field. Each branch launches coroutines on the view model's scope
 * with the default context and start. Invoke returns Unit right away, before any launched work
 * finishes.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeferredAction2 implements Function0 {
    public final int mode;
    public final FulfilmentViewModel viewModel;
    public final int index;

    public DeferredAction2(FulfilmentViewModel fulfilmentViewModel, int index, int mode) {
        this.mode = mode;
        this.viewModel = fulfilmentViewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        int index = this.index;
        FulfilmentViewModel fulfilmentViewModel = this.viewModel;
        // Mode 0 launches FulfilmentIndexLambda and RecentOrderActionLambda variant 0. Any other
        // mode first posts a DispatchingLambda(11) event for the view model and then launches
        // RecentOrderActionLambda variant 1.
        switch (mode) {
            case 0:
                // The two launches are independent coroutines, so their bodies are not ordered
                // relative to each other.
                BuildersKt.launch(ViewModelKt.getViewModelScope(fulfilmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FulfilmentIndexLambda(index, fulfilmentViewModel, null));
                BuildersKt.launch(ViewModelKt.getViewModelScope(fulfilmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentOrderActionLambda(fulfilmentViewModel, index, null, 0));
                return Unit.INSTANCE;
            default:
                EventBus eventBus = EventBus.INSTANCE;
                EventBus.post(fulfilmentViewModel, new DispatchingLambda(11));
                BuildersKt.launch(ViewModelKt.getViewModelScope(fulfilmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentOrderActionLambda(fulfilmentViewModel, index, null, 1));
                return Unit.INSTANCE;
        }
    }
}
