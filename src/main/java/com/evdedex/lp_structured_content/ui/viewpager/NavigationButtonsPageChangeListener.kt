/*
 * Announces the selected carousel card through a separate live-region view when the pager changes
 * page. The text holds the 1-based position, the page count and the card's description. Both views
 * are held weakly so the listener does not keep them alive; if either is gone, nothing is
 * announced.
 */
package com.evdedex.lp_structured_content.ui.viewpager

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.evdedex.lp_structured_content.R

import java.lang.ref.WeakReference

class NavigationButtonsPageChangeListener(
    private val viewPagerWeakReference: WeakReference<CustomViewPager>,
    private val liveRegionViewWeakReference: WeakReference<View>
) : ViewPager.SimpleOnPageChangeListener() {

    constructor(viewPager: CustomViewPager, liveRegionView: View):
            this(WeakReference(viewPager), WeakReference(liveRegionView))

    override fun onPageSelected(position: Int) {
        val viewPager = viewPagerWeakReference.get() ?: return
        val adapter = viewPager.adapter ?: return
        val count = adapter.count
        // Looks up the child at the same index as the selected page; if there is none, no
        // announcement is made.
        val currentView = viewPager.getChildAt(position) ?: return

        currentView.post {
            val liveRegionView = liveRegionViewWeakReference.get() ?: return@post
            val cardOrderAnnouncement = currentView.resources.getString(
                R.string.lp_carousel_card_order_announcement,
                position + 1,
                count,
                currentView.contentDescription ?: ""
            )

            // Clearing first makes the next assignment a real change even when the text repeats,
            // so the live region announces it again.
            liveRegionView.contentDescription = ""
            liveRegionView.contentDescription = cardOrderAnnouncement
        }
    }
}
