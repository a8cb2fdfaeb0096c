/*
 * Supplies a five-page pager of explainer screens, creating each page's fragment from its
 * position. getCount fixes the positions to 0 through 4, so the page constants and the when
 * branches must stay in step.
 */
package com.bellavia.ordering.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.bellavia.ordering.ui.feature.explainer.BonusExplainerFragment
import com.bellavia.ordering.ui.feature.explainer.CelebrateExplainerFragment
import com.bellavia.ordering.ui.feature.explainer.FAQExplainerFragment
import com.bellavia.ordering.ui.feature.explainer.RewardExplainerFragment
import com.bellavia.ordering.ui.feature.explainer.ScanExplainerFragment

class ExplainerPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
  override fun getItem(position: Int): Fragment {
    // Any position outside the known pages falls back to the reward page instead of throwing.
    return when (position) {
      REWARD_PAGE -> RewardExplainerFragment.newInstance()
      SCAN_PAGE -> ScanExplainerFragment.newInstance()
      BONUS_PAGE -> BonusExplainerFragment.newInstance()
      CELEBRATE_PAGE -> CelebrateExplainerFragment.newInstance()
      FAQ_PAGE -> FAQExplainerFragment.newInstance()
      else -> RewardExplainerFragment.newInstance()
    }
  }

  override fun getCount(): Int {
    return NUM_PAGES
  }

  companion object {
    const val REWARD_PAGE = 0
    const val SCAN_PAGE = 1
    const val BONUS_PAGE = 2
    const val CELEBRATE_PAGE = 3
    const val FAQ_PAGE = 4
    /**
     * Must equal the number of page constants; raising it without adding a branch would show the
     * reward page again at the new position.
     */
    const val NUM_PAGES = 5
  }
}
