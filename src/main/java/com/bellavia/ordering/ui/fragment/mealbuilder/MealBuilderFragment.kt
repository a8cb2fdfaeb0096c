/*
 * Sets up a meal builder screen with three lists: a horizontal, snapping list of reorder entrees,
 * a list of meal details inside a bottom sheet, and the vertical builder list. A Compose header
 * sits alongside them. The bottom sheet and the view model's BottomSheetMode are kept in step both
 * ways. The sheet callback and list drags report modes to the view model, and summaryFlow moves
 * the sheet back to Expanded or Collapsed. Most view model outputs arrive through consumeObserver
 * and are pushed into the adapters, the text views or the progress indicator. The scroll listener
 * and sheet callback are attached in onViewCreated and detached in onDestroyView, so each new view
 * attaches them again.
 */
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
import androidx.compose.material3.MaterialTheme
import com.bellavia.EntreeSnapHelper
import com.bellavia.FillingViewModel
import com.bellavia.HomeCartViewModel
import com.bellavia.MealBuilderBinding
import com.bellavia.MealBuilderDrawerAdapter
import com.bellavia.MealBuilderFragmentArgs
import com.bellavia.MealDetailsAdapter
import com.bellavia.MealBuilderCoordinatedState
import com.bellavia.AddressFormatter
import com.bellavia.MealbuilderHeader
import com.bellavia.PageInfo
import com.bellavia.ItemAdapter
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
import androidx.navigation.fragment.findNavController
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.smoothSnapToPosition
import com.fullstory.FS
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel as activityViewModels
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Meal builder screen: ingredient list, meal details bottom sheet and add-to-bag button.
 */
class MealBuilderFragment : BaseViewBindingFragment<FillingViewModel, MealBuilderBinding>() {
    override val layoutId: Int get() = R.layout.fragment_meal_builder

    /**
     * The category text has its apostrophes and ampersands stripped and is lowercased before
     * asSafeAnalyticsLabel is applied. For example, "Mac & Cheese's" becomes "mac  cheeses",
     * keeping the double space.
     */
    override val page: PageInfo
        get() = PageInfo(
            "order:meal-builder",
            args.selectedCategory.text.replace("'", "").replace("&", "").lowercase()
                .asSafeAnalyticsLabel,
        )

    val args by navArgs<MealBuilderFragmentArgs>()

    private val sharedViewModel by activityViewModels<HomeCartViewModel>()

    // The five parameters ViewModelFactory3 case 0 reads: menu item, preselections, edited meal id, meal name, pre-configured meal.
    override val viewModel: FillingViewModel by viewModel {
        // A null preSelections is sent as an empty list, so the view model always receives a list
        // in second position.
        parametersOf(args.selectedCategory, args.preSelections?.toList() ?: emptyList<Any>(), args.editMealId, args.mealForName, args.pcmealInfo)
    }

    /**
     * The adapters are lazy, so they are created on first use in onViewCreated, after the view
     * model exists. The view model fills both constructor parameters.
     */
    private val mealBuilderAdapter by lazy {
        MealBuilderDrawerAdapter(viewModel, viewModel)
    }

    private val mealDetailsAdapter by lazy {
        // The adapter starts out Collapsed, which is the baseline that the summaryFlow observer
        // compares against. appCountry is read once, from the coordinated state current at
        // creation, and falls back to AddressFormatter.DEFAULT_COUNTRY when that state is null.
        MealDetailsAdapter().apply { viewModel = this@MealBuilderFragment.viewModel; sheetMode = BottomSheetMode.Collapsed; appCountry = (this@MealBuilderFragment.viewModel.coordinatedStateFlow.value as MealBuilderCoordinatedState?)?.selectedRestaurantCountry ?: AddressFormatter.DEFAULT_COUNTRY }
    }

    private val reorderAdapter by lazy {
        ItemAdapter(viewModel)
    }
    /**
     * This field is set in onViewCreated and cleared in onDestroyView, so it is non-null only
     * while a view exists.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var isSheetCollapsed = false
    /**
     * Each settled or dragging sheet state is reported to the view model as a BottomSheetMode.
     * Half-expanded and settling states report nothing, so the mode keeps its last value while the
     * sheet moves.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    viewModel.setBottomSheetMode(BottomSheetMode.Hidden)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    viewModel.setBottomSheetMode(BottomSheetMode.Collapsed)
                }
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    // pass
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    viewModel.setBottomSheetMode(BottomSheetMode.Expanded)
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                    viewModel.setBottomSheetMode(BottomSheetMode.Dragging)
                }
                BottomSheetBehavior.STATE_SETTLING -> {
                    // pass
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // As BottomSheetSyncCallback 3: the offset drives the motion layout's progress and the overlay's alpha.
            binding?.root?.findViewById<MotionLayout>(R.id.motion_layout_container)?.progress = slideOffset
            // BottomSheetBehavior reports an offset of 0 when collapsed and 1 when expanded. At
            // the halfway point, both the progress and the footer alpha are 0.5.
            binding?.footerView?.alpha = slideOffset

        }
    }
    /**
     * The scroll listener and the sheet callback are fields that outlive the view, so they are
     * detached here and the behavior reference is dropped before the base tears the view down.
     */
    override fun onDestroyView() {
        binding?.rvMealBuilder?.removeOnScrollListener(scrollListener)
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rvReorderEntree.apply {
            applyLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), 2, false, false)
            applyListDefaults()
            // With no item animator, list updates and notifyDataSetChanged rebind the rows without
            // change animations.
            itemAnimator = null
            adapter = reorderAdapter
            // The snap helper settles the horizontal list on one entree after each fling.
            EntreeSnapHelper(0).attachToRecyclerView(this)
        }
        binding!!.rvMealDetailsBottomSheet.apply {
            applyLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false), 2, false, false)
            applyListDefaults()
            itemAnimator = null
            adapter = mealDetailsAdapter
        }
        binding!!.rvMealBuilder.apply {
            applyLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false), 2, false, false)
            applyListDefaults()
            itemAnimator = null
            adapter = mealBuilderAdapter
        }
        // Each position the builder list snaps to is reported to the view model as its first
        // visible position.
        binding!!.rvMealBuilder.addOnItemSnapListener { position ->
            viewModel.onFirstVisiblePositionChanged(position)
        }
        binding!!.bottomComposeView.setContent {
            // mealState's current value is the initial state for the first composition. Collection
            // then pauses while the lifecycle is below STARTED.
            val state by viewModel.stateFlow.collectAsStateWithLifecycle(viewModel.mealState.value)
            MaterialTheme {
                MealbuilderHeader(entree = state.selectedMenuItem, Modifier.padding(horizontal = 16.dp))
            }
        }

        binding!!.rvMealBuilder.addOnScrollListener(scrollListener)
        // collapse the details sheet once the user starts dragging the ingredient list
        binding!!.rvMealBuilder.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    viewModel.setBottomSheetMode(BottomSheetMode.Collapsed)
                }
            }
        })
        // This unmasks the root view for FullStory session capture.
        FS.unmask(binding!!.root)
        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.viewMealDetailsBottomSheet)
        // Each time insets are applied, the sheet's maximum height is recalculated from the top
        // inset.
        binding!!.viewMealDetailsBottomSheet.applyBottomSheetInsets { topInset ->
            bottomSheetBehavior?.maxHeight = calculateBottomSheetHeight(topInset.toInt(), resources)
        }
        // The callback is added only after the behavior exists, and onDestroyView removes it.
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        viewModel.viewTypesFlow.observe(
            viewLifecycleOwner,
            consumeObserver<Any?> { bindSubmitList(binding!!.rvMealBuilder, it as List<*>) })
        // The sub-category and variation shown (none at first) load the menu's sections whenever they
        // change and no load runs (MealBuilderObserver 8).
        viewModel.headerFlow.observe(viewLifecycleOwner, consumeObserver<Any?> {
            val (subCategoryId, variationId, loading) = it as Triple<*, *, *>
            // A null loading flag counts as not loading. For example, ("12", null, false) calls
            // requestMenuRefresh("12", null, false), while any triple whose loading is true is
            // skipped.
            if (loading != true) viewModel.requestMenuRefresh(subCategoryId as String?, variationId as String?, false)
        })
        // The rows are bound with the coordinated state (MealBuilderObserver 1, TaskDispatcher2 0).
        viewModel.coordinatedStateFlow.observe(viewLifecycleOwner, consumeObserver<Any?> {
            // uiState is a single field that every row reads, so a new state rebinds every row.
            mealBuilderAdapter.uiState = it as MealBuilderCoordinatedState
            mealBuilderAdapter.notifyDataSetChanged()
        })
        viewModel.summaryFlow.observe(viewLifecycleOwner, consumeObserver<Any?> {
            // The details rows are bound with the sheet mode, so a new mode rebinds them (MealBuilderObserver 12).
            if (it is BottomSheetMode && mealDetailsAdapter.sheetMode != it) { mealDetailsAdapter.sheetMode = it; mealDetailsAdapter.notifyDataSetChanged() }
            // Only Expanded and Collapsed move the sheet. Hidden, Dragging and any other value
            // return early and leave the sheet where it is.
            val state = when (it) {
                BottomSheetMode.Expanded -> BottomSheetBehavior.STATE_EXPANDED
                BottomSheetMode.Collapsed -> BottomSheetBehavior.STATE_COLLAPSED
                else -> return@consumeObserver
            }
            bottomSheetBehavior?.state = state
        })
        // This observer is plain rather than consuming, so every value, including the current one
        // when the view is re-created, rebinds the details rows.
        viewModel.mealDetails.observe(viewLifecycleOwner) { mealDetailsAdapter.entree = it; mealDetailsAdapter.notifyDataSetChanged() }
        viewModel.currentDrawerSnapIndexPosition.observe(viewLifecycleOwner, consumeObserver<Int> {
            // -1 means there is no snap target, so the list stays where it is.
            if (it != -1)
                binding!!.rvMealBuilder.smoothSnapToPosition(it)
        })
        // The state's progress flag (MenuStateSelector 19) shows and hides the screen's loading.
        viewModel.menuFlow.observe(viewLifecycleOwner, consumeObserver<Any?> {
            if (it == true) setProgressVisible(true)
        })
        // Any value other than true, null included, hides the progress. Together with the observer
        // above, it toggles the loading state.
        viewModel.menuFlow.observe(viewLifecycleOwner, consumeObserver<Any?> {
            if (it != true) setProgressVisible(false)
        })
        viewModel.closeSignal.observe(viewLifecycleOwner, consumeObserver<Unit> {
            // Close requests call closeScreen with true, while refresh requests call it with
            // false.
            viewModel.closeScreen(true)
        })
        // The value is treated as the list of reorder entrees and submitted to the horizontal
        // list.
        viewModel.progressFlow.observe(viewLifecycleOwner, consumeObserver<Any?> { reorderAdapter.submitList(it as List<*>) })
        viewModel.refreshSignal.observe(viewLifecycleOwner, consumeObserver<Unit> {
            viewModel.closeScreen(false)
        })
        // The error holder shows the view model's errors through the navigation controller.
        viewModel.attach(findNavController())
        viewModel.analyticsFlow.observe(viewLifecycleOwner, consumeObserver<Any?> {
            // The value, a CharSequence or null, becomes the title text.
            binding!!.titleText.text = it as CharSequence?
        })
        viewModel.selectedSnapIndex.observe(viewLifecycleOwner, consumeObserver<Int> {
            binding!!.rvMealBuilder.smoothSnapToPosition(it)
        })
        viewModel.itemsFlow.observe(viewLifecycleOwner, consumeObserver<Any?> {
            // The text and the visibility of the menu error come from two separate streams.
            binding!!.tvMenuError.text = it as CharSequence?
        })
        viewModel.menuErrorVisible.observe(viewLifecycleOwner, consumeObserver<Boolean> {
            binding!!.tvMenuError.isVisible = it
        })
        viewModel.fragmentResult.observe(viewLifecycleOwner, consumeObserver<Pair<String, Bundle>> { (key, result) ->
            requireActivity().supportFragmentManager.setFragmentResult(key, result)
        })
    }

    /**
     * The listener is created with the fragment, which means it exists before onViewCreated adds
     * it to the builder list.
     */
    private val scrollListener = ScrollListener(this)

    override fun shouldHandleBack(canNavigate: Boolean): Boolean {
        // Back presses are consumed only while the sheet is Expanded, in which case they collapse
        // it. Returning false otherwise leaves back handling to the caller.
        return when (viewModel.summaryFlow.value) {
            BottomSheetMode.Expanded -> {
                viewModel.setBottomSheetMode(BottomSheetMode.Collapsed)
                true
            }
            else -> false
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        // Each time the window height insets are applied, their value overwrites
        // ToolbarHeightPreference.
        requireView().applyWindowHeightInsets { insets: Int ->
            ToolbarHeightPreference = insets
        }
    }

    override val customView: View?
        get() = binding?.btnAddToBag

    override fun onResult(result: Bundle) {
        // Results are forwarded to the activity-scoped HomeCartViewModel, which the activity's
        // other fragments share.
        sharedViewModel.onFragmentResult(result)
    }
}
