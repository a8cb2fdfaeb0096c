/*
 * Supplies ViewPager2 pages from a list in one of two modes. List mode builds a CommitmentFragment
 * for each CommitmentDialogContent item, and builder mode maps each OnBoardingStep to an
 * OnBoardingFragment layout. The item count is the list size in both modes.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.ourcommitment.commitment.CommitmentFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.extras.OnBoardingFragment

class OnboardingPagerAdapter : FragmentStateAdapter {

    val mode: Int
    /**
     * The two-argument constructor leaves this lateinit list unset, so it must be assigned before
     * the adapter creates fragments or counts items.
     */
    lateinit var pages: List<Any?>

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle) {
        mode = MODE_LIST
    }

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, pages: List<Any?>) : super(fragmentManager, lifecycle) {
        mode = MODE_BUILDER
        this.pages = pages
    }

    override fun createFragment(position: Int): Fragment {
        return when (mode) {
            // 0 is MODE_LIST, and each item is cast, so any other type throws ClassCastException.
            0 -> {
                val commitment = pages[position] as CommitmentDialogContent
                val fragment = CommitmentFragment()
                fragment.commitment = commitment
                fragment
            }

            else -> {
                val onBoardingStep = pages[position] as OnBoardingStep
                // Only three steps have layouts, and any other step throws
                // NoWhenBranchMatchedException.
                when (onBoardingStep) {
                    OnBoardingStep.EXTRAS_OVERVIEW -> OnBoardingFragment.newInstance(R.layout.on_boarding_extras_overview)
                    OnBoardingStep.ACHIEVEMENTS -> OnBoardingFragment.newInstance(R.layout.on_boarding_extras_achievements)
                    OnBoardingStep.MILESTONES_OVERVIEW -> OnBoardingFragment.newInstance(R.layout.on_boarding_extras_milestone)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> pages.size
            else -> pages.size
        }
    }

    companion object {
        private const val MODE_BUILDER = 1
        private const val MODE_LIST = 0
    }
}
