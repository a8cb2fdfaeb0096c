/*
 * Provides the four tabs of the main menu pager, creating each fragment from its position: menu
 * categories, a featured meal page, recent orders and favorite orders.
 */
package com.bellavia.ordering.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.bellavia.ordering.ui.feature.menu.MenuCategoriesFragment
import com.bellavia.ordering.ui.feature.menu.pcm.PCMFragment
import com.bellavia.ordering.ui.feature.orderhistory.favorite.OrderHistoryFavoritesFragment
import com.bellavia.ordering.ui.feature.orderhistory.recent.OrderHistoryRecentsFragment
import com.bellavia.ordering.util.PCMUtil

class MainMenuPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
  override fun getItem(position: Int): Fragment {
    return when (position) {
      MENU_PAGE -> MenuCategoriesFragment.newInstance()
      // The featured tab reuses the PCM fragment, passing the INFLUENCER meal type value as its
      // argument.
      FEATURED -> PCMFragment.newInstance(PCMUtil.MealType.INFLUENCER.value)
      RECENTS_PAGE -> OrderHistoryRecentsFragment.newInstance()
      FAVORITES_PAGE -> OrderHistoryFavoritesFragment.newInstance()
      else -> {
        // Any position outside 0 to 3 throws, so NUM_PAGES must match the branches above.
        throw IllegalArgumentException("Invalid position")
      }
    }
  }

  override fun getCount(): Int {
    return NUM_PAGES
  }

  companion object {
    const val MENU_PAGE = 0
    const val FEATURED = 1
    const val RECENTS_PAGE = 2
    const val FAVORITES_PAGE = 3
    const val NUM_PAGES = 4
  }
}
