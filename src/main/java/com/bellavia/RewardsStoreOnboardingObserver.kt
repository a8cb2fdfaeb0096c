/*
 * A single observer class serves two of the fragment's data streams and picks its behaviour by
 * kind. It either toggles the fragment's progress indicator or loads the option list into the
 * categories adapter.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingFragment

// kind 0 handles the progress flag; any other kind handles the store option list.
internal class RewardsStoreOnboardingObserver(
    val fragment: RewardsStoreOnboardingFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                this.fragment.setProgressVisible(value as Boolean)
            }
            else -> {
                fragment.categoriesAdapter.setItems(value as List<*>)
                // binding!! throws if the fragment's view is gone when a list arrives. Once the
                // items are set, a DispatchingAction for the fragment with code 7 is handed to the
                // content view's onChange.
                fragment.binding!!.nsvStoreOnboardingContent.onChange(DispatchingAction(fragment, 7))
            }
        }
    }
}
