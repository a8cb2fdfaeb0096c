/*
 * Display condition that holds only when the cart is available and has an item, an add-on, or a
 * sub-cart with items.
 */
package com.bellavia;

public final class CartNotEmptyCondition extends DisplayCondition {
    public final Logger2 cart;
    public CartNotEmptyCondition(Logger2 cart) {
        super();
        this.cart = cart;
    }

    @Override
    public final boolean isSatisfied() {
        // && binds tighter than ||, so the last alternative needs both hasSubCart and hasItems; an
        // unavailable cart short-circuits to false.
        return this.cart.isAvailable()
                && (this.cart.getItemCount() > 0
                || this.cart.getAddOnCount() > 0
                || this.cart.hasSubCart() && this.cart.getSubCart().hasItems());
    }

}
