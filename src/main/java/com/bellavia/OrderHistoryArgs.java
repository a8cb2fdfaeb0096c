/*
 * A zero-argument action for the order history screen whose kind, fixed at construction, selects
 * the behavior. Kind 0 opens sign-in or navigates, kind 1 starts an order, kind 2 refreshes, kind
 * 3 launches a job in the view model's scope and kind 4 emits a refresh event. Any other kind
 * reads the history mode from the fragment arguments. Only that last kind returns something other
 * than Unit.
 */
package com.bellavia;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;

import android.os.Bundle;

import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment;
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;

public final class OrderHistoryArgs implements Function0 {
    public final int kind;
    public final OrderHistoryFragment fragment;

    public OrderHistoryArgs(OrderHistoryFragment orderHistoryFragment, int i) {
        this.kind = i;
        this.fragment = orderHistoryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                OrderHistoryViewModel viewModel = this.fragment.getViewModel();
                // Sign-in is shown when the session is not set, and otherwise a destination is
                // created and navigated to.
                if (!Checks.isSet(viewModel.session)) {
                    OrderHistoryNavigation.showSignIn(viewModel);
                } else {
                    viewModel.navigate(viewModel.directions.create());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                OrderHistoryViewModel viewModel = this.fragment.getViewModel();
                OrderHistoryNavigation.startOrder(viewModel);
                return Unit.INSTANCE;
            }
            case 2:
                this.fragment.getViewModel().refresh();
                return Unit.INSTANCE;
            case 3: {
                OrderHistoryViewModel viewModel = this.fragment.getViewModel();
                // Because the job runs in the view-model scope, it is cancelled when the view
                // model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderHistoryJob(viewModel, null, 4));
                return Unit.INSTANCE;
            }
            case 4: {
                EventFlow refreshEvents = this.fragment.getViewModel().refreshEvents;
                Unit unit = Unit.INSTANCE;
                // Sending Unit carries no payload and only signals collectors to refresh.
                refreshEvents.send(unit);
                return unit;
            }
            default: {
                // Without an arguments bundle the mode is null, and either way the result is
                // wrapped into Parameters.
                Bundle arguments = this.fragment.getArguments();
                return Parameters.of(arguments != null
                        ? (OrderHistoryFragment.OrderHistoryMode) BundleUtils.getSerializable(arguments, "order_history_mode",
                        OrderHistoryFragment.OrderHistoryMode.class) : null);
            }
        }
    }
}
