/*
 * Keeps the previous and next buttons in step with a ViewPager: on each page selection, previous
 * is enabled past the first page and next before the last, using the item count read at that
 * moment.
 */
package com.evdedex.lpappointmentscheduler.utils

import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager

internal class OnPageChangeListenerImpl(
    private val prevButton: ImageButton,
    private val nextButton: ImageButton,
    private val actualItemCountProvider: () -> Int
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        prevButton.isEnabled = position > 0
        nextButton.isEnabled = position < actualItemCountProvider() - 1
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
