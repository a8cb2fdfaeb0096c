/*
 * Shows a foodprint screen made of a vertical list, a segment control and four view model streams.
 * The view model and the list adapter are created lazily on first use. onViewCreated sets up the
 * RecyclerView first, then the segment listener and FullStory unmasking. It then registers
 * observers for selectedSegment, impactSheetModelList, foodprintMealContainer and loading. Every
 * observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed and
 * registered again on the next onViewCreated.
 */
package com.bellavia.ordering.ui.fragment.orderstatus.foodprint

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.DataBindingBase3
import com.bellavia.FoodprintCallback
import com.bellavia.FoodprintObserver
import com.bellavia.FoodprintSegmentControlListener
import com.bellavia.FragmentLambda
import com.bellavia.HomeCardAdapter
import com.bellavia.CaseSupplier2
import com.bellavia.DialogContentObserver
import com.bellavia.RecyclerViewUtils
import com.bellavia.SustainabilityViewModel
import com.bellavia.SwitchingInvoker
import com.bellavia.ViewUtils2
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlin.LazyThreadSafetyMode

class FoodprintFragment :
    BaseViewBindingFragment<SustainabilityViewModel, DataBindingBase3>() {

    /**
     * NONE skips locking: the first read of viewModel builds the instance and caches it, and a
     * first read from two threads at once could build it twice, so access must stay on the main
     * thread.
     */
    private val lazyViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SwitchingInvoker(14, this, FragmentLambda(this, 11)) as () -> SustainabilityViewModel
    )
    /**
     * Held by the fragment rather than the view, so the same adapter instance is reattached to
     * each newly created RecyclerView.
     */
    private val adapter by lazy(CaseSupplier2(this, 2) as () -> HomeCardAdapter)

    override val layoutId: Int get() {
        return R.layout.view_foodprint
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvFoodprint.run {
            ViewUtils2.configureRecyclerView(this, LinearLayoutManager(context), 2, false, false)
            RecyclerViewUtils.applyDefaults(this)
            // With no item animator, list updates redraw in place without change animations.
            itemAnimator = null
            // The qualified this is needed because inside run a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@FoodprintFragment.adapter
        }
        binding.segmentControl.setSegmentControlListener(FoodprintSegmentControlListener(this, 20))
        FS.unmask(binding.root)
        // Observers are tied to the view lifecycle, so none can touch the binding after the view
        // is gone.
        viewModel.selectedSegment.observe(
            viewLifecycleOwner,
            FoodprintObserver(this, 0)
        )
        viewModel.impactSheetModelList.observe(
            viewLifecycleOwner,
            DialogContentObserver(FoodprintCallback(this, 0), 1)
        )
        viewModel.foodprintMealContainer.observe(
            viewLifecycleOwner,
            DialogContentObserver(FoodprintCallback(this, 1), 1)
        )
        viewModel.loading.observe(viewLifecycleOwner, 
            FoodprintObserver(this, 1)
        )
    }

    override val viewModel: SustainabilityViewModel get() {
        return lazyViewModel
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
