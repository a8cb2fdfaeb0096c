package com.bellavia.ordering.ui.fragment.mealbuilder

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.BottomSheetMode
import com.bellavia.ChipotleTheme
import com.bellavia.EntreeSnapHelper
import com.bellavia.FillingViewModel
import com.bellavia.HomeCartViewModel
import com.bellavia.MealBuilderBinding
import com.bellavia.MealBuilderDrawerAdapter
import com.bellavia.MealBuilderFragmentArgs
import com.bellavia.MealDetailsAdapter
import com.bellavia.MealbuilderHeader
import com.bellavia.PageInfo
import com.bellavia.ReorderEntreeAdapter
import com.bellavia.ScrollListener
import com.bellavia.ToolbarHeightPreference
import com.bellavia.addOnItemSnapListener
import com.bellavia.applyBottomSheetInsets
import com.bellavia.applyLayoutManager
import com.bellavia.applyListDefaults
import com.bellavia.applyWindowHeightInsets
import com.bellavia.asSafeAnalyticsLabel
import com.bellavia.bindSubmitList
import com.bellavia.calculateBottomSheetHeight
import com.bellavia.consumeObserver
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.HomeActivity
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.smoothSnapToPosition
import com.fullstory.FS
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Meal builder screen: ingredient list, meal details bottom sheet and add-to-bag button.
 */
class MealBuilderFragment : BaseViewBindingFragment<FillingViewModel, MealBuilderBinding>() {
    override val layoutId: Int get() = R.layout.fragment_meal_builder

    override val page: PageInfo
        get() = PageInfo(
            "order:meal-builder",
            args.selectedCategory.text.replace("'", "").replace("&", "").lowercase()
                .asSafeAnalyticsLabel,
        )

    val args by viewModelArgs<MealBuilderFragmentArgs>()

    private val sharedViewModel by activityViewModels<HomeCartViewModel>()

    override val viewModel: FillingViewModel by fragmentScopedViewModel { bindings ->
        bindings.bindRootObject(this.args.entreeMaterial)
    }

    private val mealBuilderAdapter by lazy {
        MealBuilderDrawerAdapter()
    }

    private val mealDetailsAdapter by lazy {
        MealDetailsAdapter()
    }

    private val reorderAdapter by lazy {
        ReorderEntreeAdapter()
    }
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var isSheetCollapsed = false
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    viewModel.setSheetMode(BottomSheetMode.Hidden)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    viewModel.setSheetMode(BottomSheetMode.Collapsed)
                }
                // Half-expanded and settling are transient, so the mode stays as it was until a
                // final state arrives.
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    // pass
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    viewModel.setSheetMode(BottomSheetMode.Expanded)
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                    viewModel.setSheetMode(BottomSheetMode.Dragging)
                }
                BottomSheetBehavior.STATE_SETTLING -> {
                    // pass
                }
            }
        }

        // Every slide offset is forwarded, so the view model sees each frame of a drag, not only
        // the settled state.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            viewModel.updateSheetSlideOffset(slideOffset)

        }
    }
    /**
     * Listeners are detached before super so the binding is still reachable; the behavior
     * reference is cleared so it does not hold the destroyed view.
     */
    override fun onDestroyView() {
        binding.drawer.removeDrawerListener(scrollListener)
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvReorderEntree.apply {
            // Horizontal strip for reorder entries; EntreeSnapHelper snaps it one item at a time.
            applyLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), 2, false, false)
            applyListDefaults()
            // Item animators are turned off on all three lists so list updates and snapping are
            // not mixed with change animations.
            itemAnimator = null
            adapter = reorderAdapter
            EntreeSnapHelper(0).attachToRecyclerView(this)
        }
        binding.rvMealDetailsBottomSheet.apply {
            applyLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false), 2, false, false)
            applyListDefaults()
            itemAnimator = null
            adapter = mealDetailsAdapter
        }
        binding.rvMealBuilder.apply {
            applyLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false), 2, false, false)
            applyListDefaults()
            itemAnimator = null
            adapter = mealBuilderAdapter
        }
        // The view model hears the snapped position from the user; currentDrawerSnapIndexPosition
        // below sends positions back to the list.
        binding.rvMealBuilder.addOnItemSnapListener { position ->
            viewModel.setActiveSnapIndexPosition(position)
        }
        binding.composeView.setContent {
            val state by viewModel.stateFlow.collectAsStateWithLifecycle()
            ChipotleTheme {
                MealbuilderHeader(entree = state.entreeMaterial, Modifier.padding(horizontal = 16.dp))
            }
        }

        // scrollListener is created at field initialisation, before this view exists, and is
        // removed again in onDestroyView.
        binding.drawer.addDrawerListener(scrollListener)
        // collapse the details sheet once the user starts dragging the ingredient list
        binding.rvMealBuilder.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    viewModel.setSheetMode(BottomSheetMode.Collapsed)
                }
            }
        })
        FS.unmask(binding.root)
        // The behavior is taken from the sheet view each time the view is created, because the
        // previous one is dropped in onDestroyView.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.viewMealDetailsBottomSheet)
        binding.viewMealDetailsBottomSheet.applyBottomSheetInsets {
            // Max height is recomputed whenever insets arrive, so the sheet fits the current
            // window.
            bottomSheetBehavior?.maxHeight = calculateBottomSheetHeight(it.toInt(), resources)
        }
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        viewModel.entries.observe(
            viewLifecycleOwner,
            consumeObserver { bindSubmitList(binding.rvMealBuilder, it) })
        viewModel.sheetMode.observe(viewLifecycleOwner, consumeObserver {
            // Only Expanded and Collapsed move the sheet; Hidden and Dragging come from the sheet
            // itself and are not fed back, which would loop through the callback.
            val state = when (it) {
                BottomSheetMode.Expanded -> BottomSheetBehavior.STATE_EXPANDED
                BottomSheetMode.Collapsed -> BottomSheetBehavior.STATE_COLLAPSED
                else -> return@consumeObserver
            }
            bottomSheetBehavior?.state = state
        })
        viewModel.mealDetails.observe(viewLifecycleOwner) { mealDetailsAdapter.submitList(it) }
        viewModel.currentDrawerSnapIndexPosition.observe(viewLifecycleOwner, consumeObserver {
            // -1 means no position, so no snap is made.
            if (it != -1)
                binding.rvMealBuilder.smoothSnapToPosition(it)
        })
        viewModel.showLoading.observe(viewLifecycleOwner, consumeObserver {
            (activity as? HomeActivity)?.showLoading(isLoading = true, message = "")
        })
        viewModel.hideLoading.observe(viewLifecycleOwner, consumeObserver {
            (activity as? HomeActivity)?.showLoading(false)
        })
        viewModel.finishAffinity.observe(viewLifecycleOwner, consumeObserver {
            activity?.finishAffinity()
        })
        viewModel.reorderEntree.observe(viewLifecycleOwner, consumeObserver { reorderAdapter.submitList(it) })
        viewModel.finish.observe(viewLifecycleOwner, consumeObserver {
            activity?.finish()
        })
        viewModel.showDialog.observe(viewLifecycleOwner, consumeObserver { errorDialog ->
            errorDialog.showApiError(childFragmentManager)
        })
        viewModel.entreeMaterialData.observe(viewLifecycleOwner, consumeObserver {
            binding.entreeMaterial = it
        })
        viewModel.selectedSnapIndex.observe(viewLifecycleOwner, consumeObserver {
            binding.rvMealBuilder.smoothSnapToPosition(it)
        })
        viewModel.description.observe(viewLifecycleOwner, consumeObserver {
            binding.tvMenuError.text = it
        })
        viewModel.menuErrorVisible.observe(viewLifecycleOwner, consumeObserver {
            binding.tvMenuError.isVisible = it
        })
        viewModel.dialogEvents.observe(viewLifecycleOwner, consumeObserver { dialog ->
            dialog.display(childFragmentManager)
        })
    }

    /**
     * Declared after onViewCreated but set when the fragment is constructed, so it is ready in
     * both onViewCreated and onDestroyView.
     */
    private val scrollListener = ScrollListener(this)

    override fun shouldHandleBack(canNavigate: Boolean): Boolean {
        // Back first collapses an expanded sheet and is consumed; in any other mode it is left to
        // the base class.
        return when (viewModel.sheetMode.value) {
            BottomSheetMode.Expanded -> {
                viewModel.setSheetMode(BottomSheetMode.Collapsed)
                true
            }
            else -> false
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        requireView().applyWindowHeightInsets { insets ->
            ToolbarHeightPreference = insets
        }
    }

    override val customView: View?
        get() = binding.btnAddToBag

    /**
     * Results go to the activity-scoped cart view model, so they outlive this fragment.
     */
    override fun onResult(result: Bundle) {
        sharedViewModel.onFragmentResult(result)
    }
}
