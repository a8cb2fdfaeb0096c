/*
 * Runs one of four checkout actions against a shared view model. The action is chosen by an
 * integer id fixed at construction, so one class can serve as several callbacks. Each action reads
 * the view model's current checkout state from viewState at the moment it runs.
 */
package com.bellavia;

import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.enums.FulfilmentType;

import kotlin.Unit;

public final class ActionDispatcher implements ActionCallback {
    public final int actionId;
    public final CheckoutViewModel viewModel;

    public ActionDispatcher(CheckoutViewModel viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        CheckoutViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                CheckoutViewModel.refreshPayment(viewModel, ((CheckoutState) viewModel.viewState.getValue()).checkoutPaymentState.paymentMethod);
                break;
            case 1:
                Order order = ((CheckoutState) viewModel.viewState.getValue()).orderState.order;
                // Delivery is chosen only when an order exists and has a delivery part. A null
                // order and a null delivery both fall back to pickup.
                CheckoutNavigation.selectFulfilment(viewModel, (order != null ? order.delivery : null) != null ? FulfilmentType.DELIVERY : FulfilmentType.PICKUP);
                break;
            case 2:
                viewModel.actionEvent.emit(Unit.INSTANCE);
                break;
            // Any id other than 0, 1 or 2 lands here: it emits a refresh event first and then does
            // the same payment refresh as case 0.
            default:
                viewModel.refreshEvent.emit(Unit.INSTANCE);
                CheckoutViewModel.refreshPayment(viewModel, ((CheckoutState) viewModel.viewState.getValue()).checkoutPaymentState.paymentMethod);
                break;
        }
    }
}
