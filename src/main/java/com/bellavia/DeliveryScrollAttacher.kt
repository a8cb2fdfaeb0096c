package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment

/**
 * ScrollListenerAttacher's kind 2 (the checkout delivery tab): runs once, on the first layout of
 * the scroll container, then hands its scroll changes to ScrollChangeHandler kind 1.
 */
class DeliveryScrollAttacher(val fragment: CheckoutDeliveryFragment) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        attach(view, this)
    }

    /** Removes [registered] (the listener that fired) and attaches the scroll handler. */
    fun attach(view: View, registered: View.OnLayoutChangeListener) {
        view.removeOnLayoutChangeListener(registered)
        view.setOnScrollChangeListener(ScrollChangeHandler(fragment, 1))
    }
}
