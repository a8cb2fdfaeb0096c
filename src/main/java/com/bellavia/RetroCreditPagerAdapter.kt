/*
 * Maps a pager position to a new fragment for that retro-credit step, with PAGE_COUNT bounding the
 * positions a caller may ask for.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import com.bellavia.ordering.ui.fragment.retrocredit.addorderdetails.RetroCreditAddOrderDetailsFragment
import com.bellavia.ordering.ui.fragment.retrocredit.intro.RetroCreditIntroFragment
import com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant.RetroCreditSelectRestaurantFragment

/** The retro-credit pager's three steps (PagerFragmentAdapter's pageType 5): intro, restaurant, order details. */
object RetroCreditPagerAdapter {
    const val PAGE_COUNT = 3

    /**
     * Positions run 0 until PAGE_COUNT; asking for 3 or -1 throws, so a new step needs both a
     * larger PAGE_COUNT and its own branch.
     */
    fun createPage(position: Int): Fragment = when (position) {
        0 -> RetroCreditIntroFragment()
        1 -> RetroCreditSelectRestaurantFragment()
        2 -> RetroCreditAddOrderDetailsFragment()
        else -> throw IllegalArgumentException("Invalid position")
    }
}
