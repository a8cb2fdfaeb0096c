package com.bellavia

import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ordering.ui.fragment.extras.celebration.AchievementCelebrationDialogFragment

/**
 * The celebration dialog's page callback: a selected page tells the dialog's view model which
 * achievement is now shown. [kind] is the decompiled lambda's case; 0 is the only one.
 */
class CelebrationPagerListener(
    private val fragment: AchievementCelebrationDialogFragment,
    private val kind: Int,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        (fragment.getViewModel() as AchievementsViewModel).onPageSelected(position)
    }
}
