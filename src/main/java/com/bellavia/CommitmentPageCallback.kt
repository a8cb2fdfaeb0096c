package com.bellavia

import androidx.viewpager2.widget.ViewPager2
import com.bellavia.AccountCommitmentEvent
import com.bellavia.ordering.ui.fragment.ourcommitment.OurCommitmentFragment

/**
 * The commitment pager's page callback (PageChangeDispatcher kind 5's body; the
 * commitment fragment builds this class): each shown page goes to the view model's analytics
 * tracker as the commitment carousel's page event.
 */
class CommitmentPageCallback(
    val target: Any,
    val kind: Int,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val fragment = target as OurCommitmentFragment
        val vm = fragment.viewModel
        val tracker = vm.resourceProvider
        // Page numbers are 1-based, so position 0 is reported as page 1.
        tracker.track(AccountCommitmentEvent(1 + position))
    }
}
