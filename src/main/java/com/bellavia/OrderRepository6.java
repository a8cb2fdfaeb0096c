package com.bellavia;

import com.bellavia.data.network.model.order.order.Order;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Order and cart storage operations; the suspend-style calls take a Continuation.
 */
public interface OrderRepository6 {

    Object loadCart(CartLoadRequest request);

    void setCouponCode(String couponCode);

    void clearCart();

    Object submitOrder(Order order, String value, Continuation continuation);

    void applyOptions(Map options);

    void reset();

    Object fetchMenu(MenuRequest request);

    Object fetchItemsPage(int page, Continuation continuation);

    boolean matches(int index, String value);

    void refresh();
}
