package com.bellavia

import androidx.viewpager2.widget.ViewPager2

/**
 * The celebration dialog's page callback: a selected page tells the dialog's view model which
 * achievement is now shown. [kind] is the decompiled lambda's case; 0 is the only one.
 */
class CelebrationPagerListener(
    private val viewModel: AchievementsViewModel,
    private val kind: Int,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        viewModel.onPageSelected(position)
    }
}
