package com.bellavia

import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ordering.ui.fragment.retrocredit.RetroCreditPagerFragment

/** Keeps the retro-credit view model's current page in step with the pager's selected page. */
class PageTitleFactory(private val fragment: RetroCreditPagerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.setCurrentPage(position)
    }
}
