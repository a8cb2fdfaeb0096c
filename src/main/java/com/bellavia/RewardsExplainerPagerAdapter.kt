/*
 * Supplies ViewPager2 with rewards onboarding pages built from an ordered list of explainer types,
 * and maps positions to page kinds. The page count and each created fragment come from that list,
 * and the ordering and checkout lookups search it. An active index is kept for callers to set and
 * read.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.generalonboarding.explainer.RewardsExplainerFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome.RewardsExplainerWelcomeFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.faq.RewardsExplainerFaqFragment
import kotlin.NoWhenBranchMatchedException

class RewardsExplainerPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val fromAccount: Boolean,
    private val userType: UserType
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * Entry order fixes page order; getExplainers returns this same list through a read-only type,
     * not a copy.
     */
    private val explainers = mutableListOf<ExplainerType>()
    fun getExplainers(): List<ExplainerType> {
        return explainers
    }

    /** The page the view model last marked active (RewardsOnBoardingFragment's activePageEvent); -1 for none. */
    var activeIndex = -1
        private set

    fun setActivateIndex(index: Int) {
        activeIndex = index
    }

    /** The page at [position] by what it shows. */
    fun getViewHolderById(position: Int): RewardsExplainerViewHolder = when (explainers.getOrNull(position)) {
        ExplainerType.EXPLAINER_PAGE, ExplainerType.EXPLAINER_PAGE_CA -> RewardsExplainerViewHolder.ORDERING
        ExplainerType.SCAN_PAGE -> RewardsExplainerViewHolder.CHECKOUT
        else -> RewardsExplainerViewHolder.OTHER
    }

    /**
     * Returns -1 when neither ordering explainer type is in the list.
     */
    fun getOrderingIndex(): Int =
        explainers.indexOfFirst { it == ExplainerType.EXPLAINER_PAGE || it == ExplainerType.EXPLAINER_PAGE_CA }

    /**
     * indexOf gives -1 when the scan page is absent.
     */
    fun getRewardsCheckoutIndex(): Int = explainers.indexOf(ExplainerType.SCAN_PAGE)

    override fun getItemCount(): Int {
        return explainers.size
    }

    override fun createFragment(position: Int): Fragment {
        // Plain indexing, so a position outside the list throws here.
        val explainer = explainers[position]
        // Pages are chosen by the explainer type's position in its enum.
        return when (explainer.ordinal) {
            // Example: ordinal 5 falls in 2..7 and gets an explainer page, and ordinal 8 gets the
            // FAQ page, the only page that receives fromAccount; ordinals above 8 throw.
            0, 1 -> {
                RewardsExplainerWelcomeFragment.createWelcomeFragment(
                    explainer,
                    userType
                )
            }

            in 2..7 -> {
                RewardsExplainerFragment.createExplainerFragment(
                    explainer,
                    userType
                )
            }

            8 -> RewardsExplainerFaqFragment.createFAQFragment(
                fromAccount,
                explainer,
                userType
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
