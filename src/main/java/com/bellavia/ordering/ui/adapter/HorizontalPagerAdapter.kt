/*
 * Backs a three-page horizontal pager of account, menu and bag fragments, creating each one from
 * its position. As a state pager adapter, it lets pages that leave the retained range be destroyed
 * with their state saved, and later rebuilt through getItem.
 */
package com.bellavia.ordering.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.bellavia.ordering.ui.feature.account.AccountFragment
import com.bellavia.ordering.ui.feature.bag.BagFragment
import com.bellavia.ordering.ui.feature.menu.MenuFragment

class HorizontalPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
  override fun getItem(position: Int): Fragment {
    return when (position) {
      ACCOUNT_PAGE_POS -> {
        AccountFragment.newInstance()
      }
      MENU_PAGE_POS -> {
        MenuFragment.newInstance()
      }
      BAG_PAGE_POS -> {
        BagFragment.newInstance()
      }
      else -> {
        // Fails fast for any position outside 0 to 2; getCount keeps the pager from asking for
        // one.
        throw IllegalArgumentException("Invalid position")
      }
    }
  }

  override fun getCount(): Int {
    return NUM_PAGES
  }

  companion object {
    const val ACCOUNT_PAGE_POS = 0
    const val MENU_PAGE_POS = 1
    const val BAG_PAGE_POS = 2
    const val NUM_PAGES = 3
  }
}
