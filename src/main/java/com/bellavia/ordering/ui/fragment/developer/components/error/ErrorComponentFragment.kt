/*
 * Shows a list of action rows fed by the view model's errorFlow LiveData, which is turned into a
 * Flow. onViewCreated first configures the RecyclerView and attaches the adapter. It then launches
 * a collector tied to the view's lifecycle, which hands each emitted list to that adapter.
 */
package com.bellavia.ordering.ui.fragment.developer.components.error

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.DividerDecoration
import com.bellavia.ErrorComponentBinding
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentViewModel
import com.bellavia.ActionRowListener
import com.bellavia.ItemAdapter
import com.bellavia.applyListDefaults
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ErrorComponentFragment : BaseViewBindingFragment<ErrorComponentViewModel, ErrorComponentBinding>() {

    companion object {
        private const val defaultIndex = 0
    }

    override val viewModel: ErrorComponentViewModel by viewModel()

    override val layoutId: Int get() = R.layout.fragment_dev_error

    /**
     * Held as a Lazy and read through value, so the adapter is built on first use and kept by the
     * fragment across view recreations.
     */
    private val adapter = lazy { ItemAdapter(ActionRowListener) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! throws if the base class has not set the binding by this point.
        with(binding!!.rvActions) {
            layoutManager = LinearLayoutManager(context)
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            addItemDecoration(DividerDecoration(FS.Resources_getDrawable(context, R.drawable.bg_divider)))
            applyListDefaults()
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            adapter = this@ErrorComponentFragment.adapter.value
        }
        val actions = viewModel.errorFlow.asFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least RESUMED. The collector is cancelled on
            // pause and restarted on resume, and asFlow then re-delivers the LiveData's current
            // value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                actions.collect { adapter.value.submitList(it) }
            }
        }
    }
}
