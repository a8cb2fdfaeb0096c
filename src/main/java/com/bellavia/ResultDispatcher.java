/*
 * Text callback that routes entered text to one of four view models chosen by kind, with payload
 * supplying a key or a position. Each branch casts target and payload to the types it expects, so
 * a kind paired with the wrong view model fails with a ClassCastException. The work runs as
 * coroutines launched in the view model's own scope.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResultDispatcher implements TextCallback {
    public final int kind;
    public final Object payload;
    public final BaseViewModel target;

    public ResultDispatcher(BaseViewModel dialogViewModel, Object payload, int kind) {
        this.kind = kind;
        this.target = dialogViewModel;
        this.payload = payload;
    }

    @Override  // com.bellavia.TextCallback
    public final void onText(String s) {
        switch (kind) {
            case 0: {
                // Kind 0 launches the submit task, then dispatches a TextEvent with the text, then
                // launches a refresh; the launches return without waiting, so the refresh does not
                // wait for the submit to finish.
                TextInputViewModel viewModel = (TextInputViewModel) this.target;
                String text = s.toString();
                String key = (String) this.payload;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TextSubmitTask(viewModel, key, text, null, 28));
                TextEvent event = new TextEvent(s, 23);
                viewModel.uiState.dispatch(event);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshTask(viewModel, null, 5));
                return;
            }
            case 1: {
                OrderHistoryViewModel viewModel = (OrderHistoryViewModel) this.target;
                String key = (String) this.payload;
                // Kind 1 dispatches its event with the payload key rather than the text, before
                // launching the submit task.
                TextEvent event = new TextEvent(key, 25);
                viewModel.uiState.dispatch(event);
                String text = s.toString();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TextSubmitTask(viewModel, key, text, null, 29));
                return;
            }
            case 2: {
                HomeViewModel viewModel = (HomeViewModel) this.target;
                String text = s.toString();
                // Kind 2 takes the index from the payload's position and passes it with the text.
                int index = ((PositionedItem) this.payload).position.index;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IndexedTextTask(viewModel, text, index, null, 10));
                return;
            }
            default: {
                // Any kind other than 0, 1 or 2 takes the form path, launching submit and refresh
                // tasks without dispatching an event.
                FormViewModel viewModel = (FormViewModel) this.target;
                String text = s.toString();
                String key = (String) this.payload;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FormSubmitTask(viewModel, key, text, null, 1));
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FormRefreshTask(viewModel, null, 1));
                return;
            }
        }
    }
}
