/*
 * Shows developer health information from HealthViewModel in two independent streams. The
 * healthFlow emissions set the binding's status flag, and the statusFlow emissions replace the
 * rows of a vertical RecyclerView. Both collections run in the view's lifecycle scope and are
 * active only while the fragment is resumed.
 */
package com.bellavia.ordering.ui.fragment.developer.health

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.DividerDecoration
import com.bellavia.FragmentHealthBinding
import com.bellavia.HealthViewModel
import com.bellavia.ItemAdapter
import com.bellavia.applyListDefaults
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthFragment: BaseViewBindingFragment<HealthViewModel, FragmentHealthBinding>() {

    override val viewModel: HealthViewModel by viewModel()

    /**
     * Built lazily and kept on the fragment, so the same adapter is reattached when the view is
     * recreated.
     */
    private val itemAdapter by lazy {
        ItemAdapter()
    }

    override val layoutId: Int get() {
        return R.layout.fragment_dev_health
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the base class has not created the binding yet.
        binding!!.rvHealthStatus.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.overScrollMode = View.OVER_SCROLL_NEVER
            rv.isVerticalScrollBarEnabled = false
            rv.isHorizontalScrollBarEnabled = false
            val divider = FS.Resources_getDrawable(rv.context, R.drawable.bg_divider)
            rv.addItemDecoration(DividerDecoration(divider))
            rv.applyListDefaults()
            // A null animator makes set() replace rows without change animations.
            rv.itemAnimator = null
            rv.adapter = itemAdapter
        }

        // Each flow gets its own coroutine because collect suspends until its flow ends;
        // collecting both in one coroutine would never reach the second.
        viewLifecycleOwner.lifecycleScope.launch {
            // The cast throws ClassCastException for a non-Boolean emission, while null passes
            // through to status. binding?. skips the update when no binding is present.
            viewModel.healthFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect { status ->
                binding?.status = status as Boolean?
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The cast to List<*>? is unchecked on element type; any non-list emission throws
            // here.
            viewModel.statusFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect { list ->
                itemAdapter.set(list as List<*>?)
            }
        }

    }

}
