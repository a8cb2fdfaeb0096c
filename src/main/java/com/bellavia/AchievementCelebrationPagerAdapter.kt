/*
 * Supplies a ViewPager2 with one celebration page per achievement. FragmentStateAdapter, given the
 * fragment manager and lifecycle, saves and restores the pages. createFragment builds each page
 * fresh, with arguments carrying the achievement and whether others share the pager.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle as LifecycleSource
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.ui.fragment.extras.celebration.SingleAchievementCelebrationFragment

class AchievementCelebrationPagerAdapter(fm: FragmentManager, lifecycle: LifecycleSource) :
    FragmentStateAdapter(fm, lifecycle) {

    /**
     * Empty until the screen's observer sets the list (after the pager took this adapter); each new
     * list redraws the pages.
     */
    var achievements: List<Achievement> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = achievements.size

    override fun createFragment(position: Int): Fragment {
        val achievement = achievements[position]
        // True only when two or more achievements are set, so a single achievement gets false and
        // each of three pages gets true.
        val isOneOfMany = achievements.size > 1
        val fragment = SingleAchievementCelebrationFragment()
        fragment.arguments = bundleOf(
            Pair("ACHIEVEMENT_DATA", achievement),
            Pair("IS_ONE_OF_MANY", isOneOfMany),
        )
        return fragment
    }

}
