package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.bag.BagFragment
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment

/**
 * Kind 0 needs a BagFragment and any other kind needs a CheckoutDeliveryFragment. Pairing a kind
 * with the wrong fragment throws ClassCastException on the first scroll.
 */
class ScrollAnchorListener(
    val fragment: BaseViewBindingFragment<*>,
    val kind: Int,
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
        when (this.kind) {
            0 -> {
                val bagFragment = this.fragment as BagFragment
                val binding = bagFragment.binding
                // Throws if a scroll event arrives while the binding is null.
                val viewBag = (binding!! as BagFragmentBinding).viewBag
                BindingAdapters2.handleScroll(viewBag)
            }
            else -> {
                val deliveryFragment = this.fragment as CheckoutDeliveryFragment
                deliveryFragment.onScrolled()
            }
        }
    }
}
