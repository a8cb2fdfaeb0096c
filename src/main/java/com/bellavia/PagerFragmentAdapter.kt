/*
 * Supplies ViewPager2 pages from one of several fixed fragment sets chosen by pageType.
 * getItemCount and createFragment branch on the same value and must agree, since a position past
 * the set throws. Any pageType not listed, including 4, gets the two payment card pages.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle as PagerLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter as PagerFragmentStateAdapter

import androidx.core.os.bundleOf
import com.bellavia.SavedPaymentFilter
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryListFragment
import com.bellavia.ordering.ui.fragment.fac.pickup.PickUpListFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestDetailsFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestFinishFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestIntroFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestSearchFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingExplainerFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingFragment
import com.bellavia.ordering.ui.fragment.wallet.paymentcards.PaymentCardsFragment

/** Controls which fragment set this adapter will create. */
class PagerFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: PagerLifecycle,
    @JvmField val pageType: Int
) : PagerFragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Type 2 has four pages and type 5 takes its count from RetroCreditPagerAdapter; the rest have
     * two.
     */
    override fun getItemCount(): Int {
        return when (pageType) {
            0 -> 2
            1 -> 2
            2 -> 4
            3 -> 2
            5 -> RetroCreditPagerAdapter.PAGE_COUNT
            else -> 2
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (pageType) {
            // The count for type 0 is fixed at 2, so CheckoutTabPagerAdapter.createPage only
            // receives positions 0 and 1.
            0 -> CheckoutTabPagerAdapter.createPage(position)
            1 -> when (position) {
                0 -> PickUpListFragment()
                1 -> DeliveryListFragment()
                else -> throw IllegalArgumentException("Invalid position")
            }
            // The points request flow runs intro, search, details and finish in page order.
            2 -> when (position) {
                0 -> PointsRequestIntroFragment()
                1 -> PointsRequestSearchFragment()
                2 -> PointsRequestDetailsFragment()
                3 -> PointsRequestFinishFragment()
                else -> throw IllegalArgumentException("Invalid position")
            }
            3 -> when (position) {
                0 -> RewardsStoreOnboardingFragment()
                1 -> RewardsStoreOnboardingExplainerFragment()
                else -> throw IllegalArgumentException("Invalid position")
            }
            // Type 5 takes both its count and its pages from RetroCreditPagerAdapter, which keeps
            // the two in step.
            5 -> RetroCreditPagerAdapter.createPage(position)
            else -> when (position) {
                // Both pages are PaymentCardsFragment and differ only in the payment_card_filter
                // argument: credit cards at 0, gift cards at 1.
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
}
