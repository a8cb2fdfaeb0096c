/*
 * Shows nutrition preferences as a divided vertical list and keeps it in step with the view
 * model's uiState. The list is updated only while the view is resumed. The page reports the name
 * and type nutrition-pref.
 */
package com.bellavia.ordering.ui.fragment.nutrition

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.DividerDecoration
import com.bellavia.ItemAdapter
import com.bellavia.NutritionBinding
import com.bellavia.PageInfo
import com.bellavia.NutritionViewModel
import com.bellavia.applyInsets
import com.bellavia.applyListDefaults
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NutritionFragment : BaseViewBindingFragment<NutritionViewModel, NutritionBinding>() {

    override val viewModel: NutritionViewModel by viewModel()

    override val page
        get() = PageInfo(
            pageName = "nutrition-pref",
            pageType = "nutrition-pref"
        )

    /**
     * The adapter is lazy, so it is created when the list is first set up.
     */
    private val adapter = lazy { ItemAdapter() }

    override val layoutId: Int
        get() = R.layout.fragment_nutrition

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!.rvNutrition) {
            layoutManager = LinearLayoutManager(context)
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // The divider drawable is loaded through the FS wrapper and then used for the item
            // decoration between rows.
            val divider = FS.Resources_getDrawable(context, R.drawable.bg_divider)
            addItemDecoration(DividerDecoration(divider))
            applyListDefaults()
            // Inside with, a bare adapter would mean the RecyclerView's own property, so the
            // qualified this picks the fragment's lazy adapter.
            adapter = this@NutritionFragment.adapter.value
        }

        FS.unmask(binding!!.root)

        val uiState = viewModel.uiState
        // repeatOnLifecycle collects only while the view lifecycle is at least RESUMED. It cancels
        // collection when the view drops below that state and starts it again on each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each emission is cast to a nullable list and replaces the adapter's contents.
                uiState.collect { adapter.value.submitList(it as List<*>?) }
            }
        }

    }

    override fun setupWindow() {
        super.setupWindow()

        requireView().applyInsets { }
    }
}
