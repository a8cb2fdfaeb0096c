/*
 * A layout-change listener whose action is picked by kind. Kind 0 detaches itself and installs a
 * bag scroll listener on the first layout. Kind 2 hands the view and this listener to
 * DeliveryScrollAttacher, kind 1 throws, and any other kind clears pending on a LayoutTracker
 * target.
 */
package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.fragment.bag.BagFragment
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment

class ScrollListenerAttacher(val target: Any, val kind: Int) :
    android.view.View.OnLayoutChangeListener {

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
        when (kind) {
            0 -> {
                // Removing the listener first means the scroll listener is installed only once,
                // even if more layouts follow.
                view.removeOnLayoutChangeListener(this)
                view.setOnScrollChangeListener(BagScrollListener(target as BagFragment))
            }
            1 -> throw NullPointerException()
            2 -> {
                DeliveryScrollAttacher(target as CheckoutDeliveryFragment).attach(view, this)
            }
            else -> {
                (target as LayoutTracker).pending = null
            }
        }
    }

}
