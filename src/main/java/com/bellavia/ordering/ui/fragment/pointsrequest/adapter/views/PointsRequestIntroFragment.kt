/*
 * Declares the intro page of the points-request pager, which only inflates its layout and adds no
 * behavior beyond the base fragment.
 */
package com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views

import com.bellavia.BaseDetailViewHolder
import com.bellavia.PointsRequestViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointsRequestIntroFragment : BaseViewBindingFragment<PointsRequestViewModel, BaseDetailViewHolder>() {
    override val layoutId = R.layout.fragment_points_request_intro
    /**
     * Looked up through requireParentFragment, so it shares one instance with the parent and
     * sibling pages.
     */
    override val viewModel: PointsRequestViewModel by viewModel(ownerProducer = { requireParentFragment() })

    companion object {
        const val initialIndex = 0
    }
}
