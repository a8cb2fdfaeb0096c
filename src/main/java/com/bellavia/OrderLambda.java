/*
 * Zero-argument callback bound to an order history view model and an order, with kind choosing the
 * action. Kind 0 dispatches a TextEvent carrying the order's ID and returns Unit. Any other kind
 * returns whether the current UI state has no favorite animation entry for that ID.
 */
package com.bellavia;

import kotlinx.coroutines.flow.StateFlow;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryState;
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderLambda implements Function0 {
    public final int kind;
    public final Order order;
    public final OrderHistoryViewModel viewModel;

    public OrderLambda(OrderHistoryViewModel orderHistoryViewModel, Order order, int kind) {
        this.kind = kind;
        this.viewModel = orderHistoryViewModel;
        this.order = order;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String orderCode = this.order.orderId;
                OrderHistoryViewModel orderHistoryViewModel = this.viewModel;
                TextEvent event = new TextEvent(orderCode, 24);
                orderHistoryViewModel.uiState.dispatch(event);
                return Unit.INSTANCE;
            }
            default: {
                String orderCode = this.order.orderId;
                // Reads the state value at call time and returns a boxed Boolean, true while the
                // map lacks the order ID, so the answer changes once an entry for the order is
                // added.
                return !((OrderHistoryState) ((StateFlow) this.viewModel.uiState.state).getValue()).favoriteAnimationMap.containsKey(orderCode);
            }
        }
    }
}
