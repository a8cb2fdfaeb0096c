package com.bellavia

import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsFragment

/**
 * The developer buttons screen's segment control (TaggedWrapper kind 18): either segment's
 * selection shows the view model's "Segment Control" snack bar.
 */
class DevButtonsSegmentListener(private val fragment: ButtonsFragment) : SegmentControlListener {
    override fun onLeftSegmentSelected() {
        fragment.viewModel.showSegmentSnackBar()
    }

    override fun onRightSegmentSelected() {
        fragment.viewModel.showSegmentSnackBar()
    }
}
