/*
 * A one-shot layout listener that syncs the list-detail fragment's back callback with the sliding
 * pane. The callback is enabled only while the pane is both slideable and open.
 */
package com.bellavia

import android.view.View
import androidx.navigation.fragment.AbstractListDetailFragment
import androidx.slidingpanelayout.widget.SlidingPaneLayout

class LayoutChangeListener2(
    val fragment: AbstractListDetailFragment,
    val slidingPaneLayout: SlidingPaneLayout
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters first, so each registration reacts to just one layout pass.
        view.removeOnLayoutChangeListener(this)
        // Throws if the fragment's callback is still null at layout time.
        val backPressedCallback = fragment.onBackPressedCallback!!
        backPressedCallback.isEnabled = slidingPaneLayout.isSlideable && slidingPaneLayout.isOpen
    }
}
