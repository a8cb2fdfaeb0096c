/*
 * Shows the developer home screen as a RecyclerView of action rows taken from
 * StateHolderViewModel.state. The view model receives this fragment's NavController before the
 * list is wired up, so row actions can navigate. Collection is bound to the view's own lifecycle
 * and runs only while that lifecycle is resumed.
 */
package com.bellavia.ordering.ui.fragment.developer.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.DividerDecoration
import com.bellavia.FragmentDevHomeBinding
import com.bellavia.ItemAdapter
import com.bellavia.StateHolderViewModel
import com.bellavia.applyListDefaults
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevHomeFragment: BaseViewBindingFragment<StateHolderViewModel, FragmentDevHomeBinding>() {

    override val viewModel: StateHolderViewModel by viewModel()

    // The rows' clicks go to the view model, the rows' AddressItemListener.
    private val itemAdapter by lazy {
        ItemAdapter(viewModel)
    }

    override val layoutId: Int get() {
        return R.layout.fragment_dev_home
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu rows' actions navigate through the view model's navController.
        viewModel.navController = findNavController()

        // The !! throws if the base class has not set the binding by now.
        binding!!.rvActions.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.overScrollMode = View.OVER_SCROLL_NEVER
            rv.isVerticalScrollBarEnabled = false
            rv.isHorizontalScrollBarEnabled = false
            val divider = FS.Resources_getDrawable(rv.context, R.drawable.bg_divider)
            rv.addItemDecoration(DividerDecoration(divider))
            rv.applyListDefaults()
            // Without an item animator, state changes replace rows with no animations.
            rv.itemAnimator = null
            rv.adapter = itemAdapter
        }

        // Unlike a fragment-lifecycle check, viewLifecycleOwner.lifecycle pauses collection with
        // the view and restarts it on each return to RESUMED. Each emission replaces the whole
        // adapter list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect { items ->
                itemAdapter.set(items)
            }
        }

    }

}
