/*
 * Shows the restaurant search results of the points-request flow and reports its failures. Items
 * from restaurantItems go to an ItemAdapter that is handed the shared view model, while AppError
 * values from errorFlow and snackbarFlow each open an OK-only dialog. The view model comes from
 * the parent fragment, so this page shares state with the other pages.
 */
package com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.DialogContentObserver
import com.bellavia.FragmentPointsRequestSearchBinding
import com.bellavia.ItemAdapter
import com.bellavia.PointsRequestViewModel
import com.bellavia.AppError
import com.bellavia.DialogState
import com.bellavia.RecyclerViewUtils
import com.bellavia.applyListDefaults
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointsRequestSearchFragment : BaseViewBindingFragment<PointsRequestViewModel, FragmentPointsRequestSearchBinding>() {
    override val layoutId = R.layout.fragment_points_request_search
    override val viewModel: PointsRequestViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Created on first access in onViewCreated and kept for the fragment's life, so a re-created
     * view reattaches the same adapter.
     */
    private val adapter: ItemAdapter by lazy {
        ItemAdapter(viewModel)
    }

    companion object {
        const val initialIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.rvRestaurants.apply {
            RecyclerViewUtils.configure(this, LinearLayoutManager(context), 2, false, false)
            applyListDefaults()
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            this.adapter = this@PointsRequestSearchFragment.adapter
        }
        // The observer is bound to the view lifecycle, so lists submitted after the view is gone
        // are not delivered.
        viewModel.restaurantItems.observe(viewLifecycleOwner) { adapter.submitList(it) }

        // The search's errors (AppError, whose message the dialog shows) come from errorFlow.
        viewModel.errorFlow.observe(viewLifecycleOwner, DialogContentObserver({ message: AppError? ->
            if (message != null) showDialog(DialogState(
                message = StringResourceHolder(message.message),
                positiveButton = StringResourceHolder(R.string.ok),
                positiveAction = {}
            ))
        }, 1))

        // A null value opens nothing; any other AppError opens the same kind of dialog as
        // errorFlow but titled with the store-search popup title.
        viewModel.snackbarFlow.observe(viewLifecycleOwner, DialogContentObserver({ message: AppError? ->
            if (message != null) showDialog(DialogState(
                title = StringResourceHolder(R.string.store_search_popup_title),
                message = StringResourceHolder(message.message),
                positiveButton = StringResourceHolder(R.string.ok),
                positiveAction = {}
            ))
        }, 1))
    }
}
