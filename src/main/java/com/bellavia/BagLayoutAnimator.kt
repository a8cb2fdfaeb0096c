package com.bellavia

import com.bellavia.ordering.ui.fragment.bag.BagFragment

/**
 * FragmentActionRunner kind 0's body (BagFragment.animateBagLayout, run once the bag's motion
 * layout is laid out): an empty bag shows its layout fully, so the motion layout goes back to its
 * start (progress 0); a bag with meals keeps the progress its scroll gave it.
 */
class BagLayoutAnimator(val fragment: BagFragment, val isVisible: Boolean) : () -> Unit {
    override fun invoke() {
        // Nothing is posted once the fragment has no view.
        if (fragment.view != null && !isVisible) {
            // Forces the binding non-null check, throwing if it is gone before posting.
            val layout = fragment.binding!!.viewBag
            fragment.view?.post { layout.setProgress(0.0f) }
        }
    }
}
