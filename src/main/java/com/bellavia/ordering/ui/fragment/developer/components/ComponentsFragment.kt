/*
 * Developer screen that shows a list of components in a RecyclerView. onViewCreated sets up the
 * list, then two coroutines feed the view model's listState into the adapter and its
 * selectionState into the progress indicator. An observer hands view model events to
 * ComponentsEventHandler, and the adapter is built from the same view model on first use.
 */
package com.bellavia.ordering.ui.fragment.developer.components

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ComponentsEventHandler
import com.bellavia.DividerDecoration
import com.bellavia.ItemAdapter
import com.bellavia.RecyclerViewBinding
import com.bellavia.RecyclerViewUtils
import com.bellavia.ViewStateModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComponentsFragment : BaseViewBindingFragment<ViewStateModel, RecyclerViewBinding>() {

    override val viewModel: ViewStateModel by viewModel()

    val adapter: ItemAdapter by lazy { ItemAdapter(viewModel) }

    override val layoutId: Int
        get() = R.layout.fragment_dev_components

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding must already be set by super.onViewCreated before this line, or the !! throws.
        val recyclerView = binding!!.rvActions
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.isHorizontalScrollBarEnabled = false
        val drawable: Drawable? = FS.Resources_getDrawable(recyclerView.context, R.drawable.bg_divider)
        recyclerView.addItemDecoration(DividerDecoration(drawable))
        RecyclerViewUtils.configure(recyclerView)
        // With no item animator, list updates are applied without change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // The launch scope ends with the view, while flowWithLifecycle uses the fragment's own
            // lifecycle and collects only while it is at least RESUMED. collectLatest cancels work
            // on a value when a newer one arrives.
            viewModel.listState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { adapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectionState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    setProgressVisible(it)
                }
        }
        // LiveData observed with viewLifecycleOwner delivers events only while the view is started
        // and removes the observer when the view is destroyed.
        viewModel.events.observe(
            viewLifecycleOwner,
            Observer(ComponentsEventHandler(this, 2))
        )
    }
}
