/*
 * Declares the finish page of the points-request pager, which only inflates its layout and relies
 * on the base fragment and shared view model.
 */
package com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views

import com.bellavia.OrderSummaryBinding2
import com.bellavia.PointsRequestViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointsRequestFinishFragment : BaseViewBindingFragment<PointsRequestViewModel, OrderSummaryBinding2>() {
    override val layoutId = R.layout.fragment_points_request_finish
    /**
     * Taken from the parent fragment, so this page sees the state the other pages have set.
     */
    override val viewModel: PointsRequestViewModel by viewModel(ownerProducer = { requireParentFragment() })

    companion object {
        const val initialIndex = 0
    }
}
