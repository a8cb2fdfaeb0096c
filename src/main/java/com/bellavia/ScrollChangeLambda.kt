package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.fragment.participant.bag.ParticipantBagFragment

/**
 * The participant bag's scroll listener (set by ParticipantBagFragmentLambda's scroll case): as the
 * bag screen's [BagScrollListener], the scrolled distance drives the screen's motion layout.
 */
class ScrollChangeLambda(val fragment: ParticipantBagFragment, val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
        // Throws if a scroll event arrives while the binding is null.
        val motionLayout = (fragment.binding!! as ParticipantBagBinding).motionLayout
        if (motionLayout.height > 0) {
            motionLayout.progress = (y.toFloat() / motionLayout.height).coerceIn(0f, 1f)
        }
    }
}
