package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.fragment.bag.BagFragment

/**
 * The bag's content scroll (ScrollAnchorListener kind 0): the bag's motion layout follows the
 * scroll, its transition's progress being the scrolled distance over the layout's height.
 */
class BagScrollListener(val fragment: BagFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
        // Throws if a scroll event arrives while the binding is null.
        val viewBag = (fragment.binding!! as BagFragmentBinding).viewBag
        if (viewBag.height > 0) {
            viewBag.progress = (y.toFloat() / viewBag.height).coerceIn(0f, 1f)
        }
    }
}
