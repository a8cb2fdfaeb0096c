/*
 * A single function object whose Subscriber number picks one of five actions. Kinds 0 and 1 pass
 * the argument to CartRowsBuilder of the same kind and return its result. Kinds 2 and up cast the
 * argument to NavigationOptions, configure it with a CartNavigationBlock and return Unit.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Entree
import com.bellavia.data.network.model.order.order.NonFoodItem
import kotlin.collections.first

class CartItemsBuilder(
    @JvmField val viewModel: CartViewModel2,
    @JvmField val Subscriber: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (this.Subscriber) {
            0 -> {
                // The rows are built by CartRowsBuilder kind 0.
                return CartRowsBuilder(viewModel, 0)(p1)
            }

            1 -> {
                return CartRowsBuilder(viewModel, 1)(p1)
            }

            2 -> {
                // p1 must be a NavigationOptions here, or the cast throws ClassCastException.
                NavigationOptionsHelper.configure(p1 as NavigationOptions, CartNavigationBlock(viewModel, 0))
                return Unit
            }

            3 -> {
                // Kind 3 maps to block kind 2, and every kind above 3 to block kind 3, so block
                // kind 1 is never built here.
                NavigationOptionsHelper.configure(p1 as NavigationOptions, CartNavigationBlock(viewModel, 2))
                return Unit
            }

            else -> {
                NavigationOptionsHelper.configure(p1 as NavigationOptions, CartNavigationBlock(viewModel, 3))
                return Unit
            }
        }
    }
}
