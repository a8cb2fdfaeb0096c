/*
 * A single page-change listener whose behaviour depends on kind. The target is cast to a different
 * type for each kind. Kind 2 forwards every callback to a list of listeners. Other kinds react to
 * page selection by updating a screen's state flow, closing a gate, or handing the position to a
 * callback object built on each call. Callbacks a kind does not handle fall through to the base
 * class.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment
import com.bellavia.ordering.ui.fragment.extras.celebration.AchievementCelebrationDialogFragment
import com.bellavia.ordering.ui.fragment.fac.tabs.FindRestaurantTabFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.RewardsOnBoardingFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingPagerFragment
import com.bellavia.ordering.ui.fragment.wallet.WalletFragment
import java.util.ConcurrentModificationException

/**
 * The type target needs depends on kind; a mismatch surfaces as a ClassCastException at the first
 * callback, not at construction.
 */
class PageChangeDispatcher(
    val target: Any,
    val kind: Int,
) : PageChangeListener() {

    // Constructor for the list dispatcher (case 2)
    constructor() : this(ArrayList<PageChangeListener>(3), 2)

    /**
     * Only kind 2 forwards scroll offsets; all other kinds defer to the base class.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            2 -> {
                // If a listener adds or removes listeners during the loop, the
                // ConcurrentModificationException is rethrown as IllegalStateException with the
                // original as cause.
                try {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in target as ArrayList<PageChangeListener>) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            else -> super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            // Kind 0 stores the position as selectedIndex, unflips the card and picks the
            // achievement at that index; getOrNull yields null past the end, for example position
            // 3 with three achievements.
            0 -> {
                val fragment = target as AchievementCelebrationDialogFragment
                val stateFlow = fragment.getViewModel().celebrationState
                val stateValue = stateFlow.getValue() as CelebrationState
                stateFlow.setValue(
                    stateValue.copy(
                        selectedIndex = position,
                        isFlipped = false,
                        achievement = stateValue.achievements.getOrNull(position)
                    )
                )
            }
            1 -> {
                val fragment = target as CheckoutFragment
                val vm = fragment.viewModel
                val stateFlow = vm.checkoutState
                val stateValue = stateFlow.getValue() as CheckoutState
                // Only on a real page change: state is reset and written first, then read again so
                // the currentPage copy builds on the reset value. For example, currentPage 0 and
                // position 1 gives a reset state with currentPage 1.
                if (stateValue.currentPage != position) {
                    val newState = (stateFlow.getValue() as CheckoutState).reset(false)
                    stateFlow.setValue(newState)
                    val stateValue2 = stateFlow.getValue() as CheckoutState
                    stateFlow.setValue(stateValue2.copy(currentPage = position))
                }
                // The page switcher is updated for page 0 or 1 on every selection, even when the
                // state was unchanged; other positions leave it alone.
                if (position == 0) {
                    val binding = fragment.binding as FragmentCheckoutBinding
                    binding.pageSwitcher.showFirst(false)
                } else if (position == 1) {
                    val binding = fragment.binding as FragmentCheckoutBinding
                    binding.pageSwitcher.showSecond(false)
                }
            }
            2 -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in target as ArrayList<PageChangeListener>) {
                        listener.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            // The body stands in FindRestaurantTabPageCallback (the tab fragment builds that class).
            3 -> FindRestaurantTabPageCallback(target, 3).onPageSelected(position)
            // Kind 4 calls update(false) on both page selection and scroll-state changes.
            4 -> {
                val switch = target as ToggleGate
                switch.update(false)
            }
            // The body stands in CommitmentPageCallback (the commitment fragment builds that class).
            5 -> CommitmentPageCallback(target, 5).onPageSelected(position)
            // Kind 7 resolves the view model from a Lazy and sends 1-based pages, so position 0 is
            // sent as page 1; useAlternatePage chooses the view type.
            7 -> {
                val fragment = target as RewardsOnBoardingFragment
                val vm = (fragment.viewModel as Lazy<*>).value as ProfileViewModel3
                val page = position + 1
                val state: OnboardingPageView =
                    if (vm.useAlternatePage) AlternateOnboardingPageView(page) else StandardOnboardingPageView(page)
                vm.pageEvents.send(state)
            }
            // The body stands in RewardsStorePageCallback (the store onboarding pager builds that class).
            8 -> RewardsStorePageCallback(target, 8).onPageSelected(position)
            else -> {
                // Every kind not matched above, 6 included, expects a WalletFragment and passes
                // the position to a new WalletPageSync.
                val fragment = target as WalletFragment
                WalletPageSync(fragment).onPageSelected(position)
            }
        }
    }

    /**
     * Kind 2 fans the new scroll state out to every listener and kind 4 calls update(false); other
     * kinds defer to the base class.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            2 -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in target as ArrayList<PageChangeListener>) {
                        listener.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            4 -> {
                val switch = target as ToggleGate
                switch.update(false)
            }
            else -> super.onPageScrollStateChanged(state)
        }
    }
}
