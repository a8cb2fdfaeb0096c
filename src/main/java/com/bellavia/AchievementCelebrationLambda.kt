/*
 * Supplies one of two values for the celebration dialog, picked by mode. Mode 0 builds a pager
 * adapter bound to the fragment's child fragment manager and lifecycle. Any other mode wraps the
 * achievements read from the fragment's view-model value.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.extras.celebration.AchievementCelebrationDialogFragment

class AchievementCelebrationLambda(
    @JvmField val fragment: AchievementCelebrationDialogFragment,
    @JvmField val mode: Int,
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (mode) {
            0 -> {
                val fragmentManager = fragment.childFragmentManager
                val lifecycle = fragment.lifecycle
                val pagerAdapter = AchievementCelebrationPagerAdapter(fragmentManager, lifecycle)
                // The adapter starts with an empty achievement list instead of leaving the list
                // unset.
                pagerAdapter.achievements = emptyList()
                pagerAdapter
            }
            else -> {
                // The cast throws ClassCastException if the view-model value is not an
                // AchievementCelebrationDialogFragmentArgs.
                val viewModelValue = fragment.viewModel.value as AchievementCelebrationDialogFragmentArgs
                ListWrapper.wrap(kotlin.collections.c.L0(viewModelValue.achievements))
            }
        }
}
