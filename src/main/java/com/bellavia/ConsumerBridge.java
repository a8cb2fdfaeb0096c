/*
 * Adapts CartState2 to two callback interfaces by casting each received object to StateListener
 * and forwarding either an events batch or the latest state.
 */
package com.bellavia;

public final class ConsumerBridge implements FlagsEventCallback, EventCallback {
    public final CartState2 cartState;

    public ConsumerBridge(CartState2 cartState2) {
        this.cartState = cartState2;
    }

    @Override
    public void bind(Object obj, SparseBooleanSet sparseBooleanSet) {
        ((StateListener) obj).onEvents(this.cartState.owner, new ListenerEvents(sparseBooleanSet));
    }

    @Override
    public void invoke(Object obj) {
        ((StateListener) obj).onStateChanged(this.cartState.latestState);
    }
}
