package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment

/**
 * Scroll-change listeners; [kind] selects the screen. Kind 1: the checkout delivery tab, attached
 * to its scroll container while it loads (DeliveryScrollAttacher); a scroll by the user in that
 * time sets the fragment's scrollTracking, which clearScrollListener resets when loading ends.
 */
class ScrollChangeHandler(val target: Any, val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            1 -> {
                val tracking = (target as CheckoutDeliveryFragment).scrollTracking
                if (scrollY != oldScrollY && !BooleanUtils.isTrue(tracking.value)) {
                    tracking.value = true
                }
            }
        }
    }
}
