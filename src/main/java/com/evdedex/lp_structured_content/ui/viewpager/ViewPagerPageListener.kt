/*
 * Forwards each pager scroll update to the container operations' onCarouselScrolled after the
 * default handling. With null operations it adds nothing beyond the superclass.
 */
package com.evdedex.lp_structured_content.ui.viewpager

import androidx.viewpager.widget.ViewPager

import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations

class ViewPagerPageListener constructor(private val mStructuredContentContainerOperations: StructuredContentContainerOperations?) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        mStructuredContentContainerOperations?.onCarouselScrolled(position, positionOffset, positionOffsetPixels)
    }
    companion object
}
