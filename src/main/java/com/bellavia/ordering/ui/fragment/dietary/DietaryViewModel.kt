/*
 * Drives the dietary preferences screen from one StateHolder of DietaryState, seeded with the
 * email marketing flag, three false flags, two empty lists and the app context. Two coroutines
 * started at construction load and observe data. refreshFilters merges the user's saved selection
 * into state or flags an error. Five distinct-filtered projections give the view separate streams
 * for filters, selection, error, loading and success, and each resume records a screen view for
 * analytics.
 */
package com.bellavia.ordering.ui.fragment.dietary

import com.bellavia.ScreenViewEvent as AnalyticsEvent
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.ClickCallback
import com.bellavia.DietaryFiltersUseCase
import com.bellavia.DietaryLoadJob
import com.bellavia.DietaryMappers
import com.bellavia.DietaryObserveJob
import com.bellavia.DietaryState
import com.bellavia.DietaryStateUpdate
import com.bellavia.ErrorCause
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import com.bellavia.NavigationAnalytics
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.SelectedDietaryFiltersUseCase
import com.bellavia.StateHolder
import com.bellavia.UpdateProfileDietaryTagsUseCase
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch

class DietaryViewModel(
    isEmailMarketingEnabled: Boolean,
    val dietaryFiltersUseCase: DietaryFiltersUseCase,
    val selectedDietaryFiltersUseCase: SelectedDietaryFiltersUseCase,
    val updateProfileDietaryTagsUseCase: UpdateProfileDietaryTagsUseCase,
    val analyticsManager: AnalyticsManager,
    val navigationAnalytics: NavigationAnalytics,
    val appContextFlowUseCase: AppContextFlowUseCase,
    appContext: AppContext
) : BaseViewModel() {

    // region ---------- State Management ----------
    val _uiState = StateHolder(
        DietaryState(
            isEmailMarketingEnabled,
            false,
            false,
            false,
            emptyList(),
            emptyList(),
            appContext
        )
    )

    /**
     * Each projection is distinct-filtered on its own, so an update that changes only one field
     * notifies only the observers whose mapped value changed.
     */
    val filtersFlow = _uiState.map(DietaryMappers.FILTERS).distinctUntilChanged()

    val selectionFlow = _uiState.map(DietaryMappers.SELECTION).distinctUntilChanged()

    val errorFlow = _uiState.map(DietaryMappers.ERROR).distinctUntilChanged()

    val loadingFlow = _uiState.map(DietaryMappers.LOADING).distinctUntilChanged()

    val successFlow = _uiState.map(DietaryMappers.SUCCESS).distinctUntilChanged()

    val saveAction = ClickCallback(this, 3)
    // endregion

    // region ---------- Initialization ----------
    init {
        // Both jobs run in viewModelScope, so they are cancelled together when the view model is
        // cleared.
        this.viewModelScope.launch(block = DietaryLoadJob(this, null))
        this.viewModelScope.launch(block = DietaryObserveJob(this, null))
    }
    // endregion

    // region ---------- Data Loading ----------
    suspend fun refreshFilters(list: List<*>) {
        // Fetches the currently selected filters for the filter list passed in, and on success
        // writes both lists into state in a single update.
        val result = selectedDietaryFiltersUseCase.execute(Unit)
        // Success and failure are checked as two separate conditions, so any other result type
        // leaves the state untouched.
        if (result is ResultSuccess) {
            _uiState.update(DietaryStateUpdate(24, list, result.value))
        }
        // Cancellation-type errors are not shown to the user
        if (result is ResultFailure && result.error !is ErrorCause) {
            _uiState.update(DietaryMappers.SHOW_ERROR)
        }
    }
    // endregion

    override fun onResume(owner: LifecycleHost) {
        // Record an analytics event for the current screen
        analyticsManager.track(
            AnalyticsEvent(
                navigationAnalytics.currentScreen()
            )
        )
    }

}
