/*
 * Shows the developer feature-flag list in a vertical RecyclerView and adds a FeatureFlagsMenu to
 * the hosting activity's menu. The list is filled from the view model's lazyItems flow, and each
 * emission replaces the adapter's content through set(). The Koin-resolved PaymentMethodsViewModel
 * is also handed to the adapter. Collection runs in the view's lifecycle scope, so it stops when
 * the view is destroyed.
 */
package com.bellavia.ordering.ui.fragment.developer.featureflags

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.DividerDecoration
import com.bellavia.FragmentFeatureFlagsBinding
import com.bellavia.ItemAdapter
import com.bellavia.FeatureFlagsMenu
import com.bellavia.PaymentMethodsViewModel
import com.bellavia.applyListDefaults
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeatureFlagsFragment :
    BaseViewBindingFragment<PaymentMethodsViewModel, FragmentFeatureFlagsBinding>() {

    override val viewModel: PaymentMethodsViewModel by viewModel()

    /**
     * Built on first access in onViewCreated. As a fragment field it outlives a destroyed view and
     * is attached again to the next RecyclerView.
     */
    private val itemAdapter by lazy {
        ItemAdapter(viewModel)
    }

    override val layoutId: Int get() {
        return R.layout.fragment_feature_flags
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the base class has not created the binding by this point.
        binding!!.rvFeatureFlags.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.overScrollMode = View.OVER_SCROLL_NEVER
            rv.isVerticalScrollBarEnabled = false
            rv.isHorizontalScrollBarEnabled = false
            val divider = FS.Resources_getDrawable(rv.context, R.drawable.bg_divider)
            rv.addItemDecoration(DividerDecoration(divider))
            rv.applyListDefaults()
            // With no item animator, each set() swaps rows in without change animations.
            rv.itemAnimator = null
            rv.adapter = itemAdapter
        }

        // flowWithLifecycle starts collecting each time the fragment reaches RESUMED and cancels
        // when it drops below that. A cold flow is therefore collected again on every resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.lazyItems.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect { items ->
                itemAdapter.set(items)
            }
        }

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second menu.
        requireActivity().addMenuProvider(
            FeatureFlagsMenu(this), viewLifecycleOwner
        )
    }

}
