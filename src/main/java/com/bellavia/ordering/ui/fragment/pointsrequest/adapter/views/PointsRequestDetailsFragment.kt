/*
 * Declares the details page of the points-request pager, which only inflates its layout and leaves
 * all behavior to the base fragment and the shared view model.
 */
package com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views

import com.bellavia.BaseDetailViewHolder
import com.bellavia.PointsRequestViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointsRequestDetailsFragment : BaseViewBindingFragment<PointsRequestViewModel, BaseDetailViewHolder>() {
    override val layoutId = R.layout.fragment_points_request_details
    /**
     * Resolved from the parent fragment's ViewModel store, so it is the same instance the parent
     * uses.
     */
    override val viewModel: PointsRequestViewModel by viewModel(ownerProducer = { requireParentFragment() })

    companion object {
        const val initialIndex = 0
    }
}
