/*
 * Backs a ViewPager2 with two PaymentCardsFragment pages that differ only in the
 * SavedPaymentFilter stored under the payment_card_filter argument key. createFragment hands off
 * to the static createPage, so a page can also be built without an adapter instance.
 */
package com.bellavia.ordering.ui.fragment.wallet

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellavia.SavedPaymentFilter
import com.bellavia.ordering.ui.fragment.wallet.paymentcards.PaymentCardsFragment

/** The wallet's two pages (PagerFragmentAdapter kind 4): saved credit cards, then gift cards. */
class PaymentMethodsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must match the number of cases in createPage. A larger count would make the pager request a
     * position that throws.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = createPage(position)

    companion object {
        /** Each call returns a new page; positions other than 0 and 1 throw. */
        @JvmStatic
        fun createPage(position: Int): Fragment = when (position) {
            0 -> PaymentCardsFragment().apply {
                arguments = bundleOf(Pair("payment_card_filter", SavedPaymentFilter.CREDIT_CARD))
            }
            1 -> PaymentCardsFragment().apply {
                arguments = bundleOf(Pair("payment_card_filter", SavedPaymentFilter.GIFT_CARD))
            }
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
