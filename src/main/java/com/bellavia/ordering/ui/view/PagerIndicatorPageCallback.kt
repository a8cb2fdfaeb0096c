package com.bellavia.ordering.ui.view

import androidx.viewpager2.widget.ViewPager2

/**
 * PagerIndicator's page callback (kind 6 of PageChangeDispatcher; the indicator is its
 * only caller): keeps the indicator's current dot in step with the pager.
 */
class PagerIndicatorPageCallback(val indicator: PagerIndicator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Setting currentPosition while scrolling keeps the indicator in step with the drag, and
        // invalidate redraws it.
        indicator.currentPosition = position
        indicator.invalidate()
    }

    override fun onPageSelected(position: Int) {
        indicator.currentPosition = position
        indicator.invalidate()
        indicator.setBackgroundForIndicator(position)
    }
}
