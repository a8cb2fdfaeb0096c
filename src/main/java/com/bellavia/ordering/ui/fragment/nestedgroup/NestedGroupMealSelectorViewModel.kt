/*
 * Coordinates a screen that lists the nested menu groups under one parent group. A single
 * ObservableState holds the whole NestedGroupMealSelectorState, seeded from the constructor
 * arguments. Four flows each take one field through mapValues and then distinct, so a collector
 * only sees a value when its own field changes. Jobs launched in init and onStart run in
 * viewModelScope. A tapped row goes from onItemClick to onItemSelected, which launches a select
 * job or shows a snackbar, and navigation targets go out through events.
 */
package com.bellavia.ordering.ui.fragment.nestedgroup

import com.bellavia.AnalyticsTracker4
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.EmptyItemList
import com.bellavia.EpopUseCase
import com.bellavia.ErrorStateHolder
import com.bellavia.ErrorTypeProvider
import com.bellavia.FlowOps
import androidx.lifecycle.LifecycleOwner
import com.bellavia.LoadStatus
import com.bellavia.MenuItemListener
import com.bellavia.MenuSubCategoryUseCase
import com.bellavia.NestedGroupInitJob
import com.bellavia.NestedGroupItemSelectJob
import com.bellavia.NestedGroupMealSelectorState
import com.bellavia.NestedGroupStartJob
import com.bellavia.NestedGroupStartSecondaryJob
import com.bellavia.SelectedDietaryFiltersUseCase
import com.bellavia.AddressItemListener
import com.bellavia.ObservableState
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.BaseViewModel
import com.bellavia.EventChannel
import androidx.navigation.NavDirections
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The four seed arguments (parentGroup, index, isOpen, defaultAppContext) only feed the initial
 * state; the use cases are kept as public properties.
 */
class NestedGroupMealSelectorViewModel(
    parentGroup: TopLevelMenuItem,
    index: Int,
    isOpen: Boolean,
    defaultAppContext: AppContext,
    val menuSubCategoryUseCase: MenuSubCategoryUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val epopUseCase: EpopUseCase,
    val selectedDietaryFiltersUseCase: SelectedDietaryFiltersUseCase,
    analyticsManager: AnalyticsTracker4
) : BaseViewModel(), MenuItemListener, ErrorTypeProvider, AddressItemListener {
    val errorHolder = ErrorStateHolder()
    
    /**
     * This is a getter, not a stored value, so each read returns whatever errorHolder holds at
     * that moment.
     */
    override val errorType: ErrorType? get() = errorHolder.errorType
    
    /**
     * Starts in LoadStatus.INITIAL with EmptyItemList and both trailing flags false, so
     * observers see an empty, unloaded list until the init job writes real data.
     */
    @get:JvmName("getSelectionState")
    internal val selectionState = ObservableState(
        NestedGroupMealSelectorState(
            parentGroup,
            index,
            isOpen,
            defaultAppContext,
            LoadStatus.INITIAL,
            EmptyItemList,
            false,
            false
        )
    )

    /**
     * Because of distinct, a state write that changes only status updates errorStateFlow but emits
     * nothing here.
     */
    val subCategoryState = FlowOps.distinct(FlowOps.mapValues(selectionState) { it.nestedMenuItems })

    val selectedItemState = FlowOps.distinct(FlowOps.mapValues(selectionState) { it.selectedCategory })

    val navigationState = FlowOps.distinct(FlowOps.mapValues(selectionState) { it.pendingClose })

    val errorStateFlow = FlowOps.distinct(FlowOps.mapValues(selectionState) { it.status })

    /** The destinations the screen navigates to (the fragment navigates to each). */
    val events = EventChannel<NavDirections>()

    init {
        // This runs once per ViewModel instance; viewModelScope cancels the job when the ViewModel
        // is cleared.
        this.viewModelScope.launch(block = NestedGroupInitJob(this, null))
    }

    override fun onItemBind(obj: Any?) {
        val item = obj as TopLevelMenuItem
    }

    override fun onItemAction(index: Int, obj: Any): Unit {
        val item = obj as TopLevelMenuItem
    }

    /**
     * The hard cast throws ClassCastException if the adapter passes anything other than a
     * TopLevelMenuItem.
     */
    override fun onItemSelected(index: Int, obj: Any) {
        val item = obj as TopLevelMenuItem
        if (item.isAvailable) {
            // The restaurant id is read from the state snapshot at tap time, so the job gets the
            // value current at that moment.
            val state = selectionState.value as NestedGroupMealSelectorState
            this.viewModelScope.launch(
                block = NestedGroupItemSelectJob(this, state.selectedRestaurantId, item, null),
            )
        } else {
            showStandardSnackBar(R.string.coaching_not_available)
        }
    }

    /** The rows' binding (row_menu_nested_group) hands a tapped group here. */
    override fun onItemClick(position: Int, item: Any?) = onItemSelected(position, item!!)

    /**
     * Refresh requests do nothing here; loading happens only through the jobs launched in init and
     * onStart.
     */
    override fun onRefresh() {}

    /**
     * Each call launches both jobs again, and this method does not cancel launches from earlier
     * starts. The two jobs run side by side with no ordering between them.
     */
    override fun onStart(lifecycleOwner: LifecycleOwner) {
        this.viewModelScope.launch(block = NestedGroupStartJob(this, null))
        this.viewModelScope.launch(block = NestedGroupStartSecondaryJob(this, null))
    }
}
