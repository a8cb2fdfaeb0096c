/*
 * Click wrapper for an order card: invoking it passes the card's order id to the supplied function
 * and returns Unit.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderItemAction implements Function0 {
    public final int id;
    public final Function1 callback;
    public final OrderCardModel item;

    public OrderItemAction(Function1 callback, OrderCardModel item, int id) {
        this.id = id;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // All three branches do the same thing, so the id only tells instances apart and does not
        // change the behavior.
        switch (this.id) {
            case 0:
                this.callback.invoke(this.item.getOrderId());
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.item.getOrderId());
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item.getOrderId());
                return Unit.INSTANCE;
        }
    }
}
