package com.bellavia

import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ordering.ui.fragment.wallet.WalletFragment

/** The wallet pager's page callback (PageChangeDispatcher kind 9): the selected page selects its segment. */
class WalletPageSync(val fragment: WalletFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.selectSegment(position)
    }
}
