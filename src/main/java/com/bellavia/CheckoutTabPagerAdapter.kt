/*
 * Supplies the checkout ViewPager2 with its two pages, built fresh by createPage for each
 * position.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment

/** The checkout screen's two tabs (PagerFragmentAdapter's pageType 0): pickup, then delivery. */
class CheckoutTabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * FragmentStateAdapter asks only for positions 0 and 1 because getItemCount returns 2.
     */
    override fun createFragment(position: Int): Fragment = createPage(position)

    companion object {
        // Static, so pages can be built without an adapter. Position 0 gives pickup and 1 gives
        // delivery; any other position throws IllegalArgumentException.
        @JvmStatic
        fun createPage(position: Int): Fragment {
            return when (position) {
                0 -> CheckoutPickUpFragment()
                1 -> CheckoutDeliveryFragment()
                else -> throw IllegalArgumentException("Invalid position: $position")
            }
        }
    }
}
