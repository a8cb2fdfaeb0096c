/*
 * Routes scroll changes by kind. Kind 0 passes every event to a new BagScrollListener built over
 * the fragment as a BagFragment. Any other kind casts the fragment to CheckoutDeliveryFragment and
 * calls onScrolled without the offsets. A fragment of the wrong type throws ClassCastException.
 */
package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.bag.BagFragment
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment

class ScrollAnchorListener(
    val fragment: BaseViewBindingFragment<*, *>,
    val kind: Int,
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
        when (this.kind) {
            0 -> {
                // The bag's scroll: BagScrollListener holds this case.
                BagScrollListener(this.fragment as BagFragment).onScrollChange(view, x, y, oldX, oldY)
            }
            else -> {
                val deliveryFragment = this.fragment as CheckoutDeliveryFragment
                deliveryFragment.onScrolled()
            }
        }
    }
}
