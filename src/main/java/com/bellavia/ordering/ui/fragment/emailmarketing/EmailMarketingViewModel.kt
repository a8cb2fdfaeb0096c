package com.bellavia.ordering.ui.fragment.emailmarketing

import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.EmailMarketingCallback
import com.bellavia.EmailMarketingMappers
import com.bellavia.EmailMarketingObserveJob
import com.bellavia.EmailMarketingState
import com.bellavia.EmailMarketingStateUpdate
import com.bellavia.ErrorCause
import com.bellavia.MarketingChannel
import com.bellavia.NavigationDirections
import com.bellavia.ResultFailure
import com.bellavia.SelectableItem
import com.bellavia.StateHolder
import com.bellavia.SubscribeChannelUseCase
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Asks whether to receive marketing email and subscribes the default channel on save.
 */
class EmailMarketingViewModel(
    defaultAppContext: AppContext,
    val subscribeChannelUseCase: SubscribeChannelUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase
) : BaseViewModel() {

    // region ---------- State Management ----------
    val _uiState = StateHolder(
        EmailMarketingState(
            defaultAppContext,
            false,
            false,
            emptyList()
        )
    )

    val optionsFlow = _uiState.map(EmailMarketingMappers.OPTIONS).distinctUntilChanged()

    val loadingFlow = _uiState.map(EmailMarketingMappers.LOADING).distinctUntilChanged()

    val errorFlow = _uiState.map(EmailMarketingMappers.ERROR).distinctUntilChanged()

    val successFlow = _uiState.map(EmailMarketingMappers.SUCCESS).distinctUntilChanged()

    val emptyCatalog: List<Any?> = emptyList()
    // endregion

    // region ---------- Initialization ----------
    init {
        // Started before the options are set, so the observer may first see the empty catalog.
        this.viewModelScope.launch(block = EmailMarketingObserveJob(this, null))

        // Yields exactly two options, true then false, whose ids are "true" and "false"; code
        // reading the chosen id must match those strings.
        val list = listOf(true, false).map {
            val title = when (it) {
                true -> StringResourceHolder(R.string.yes)
                false -> StringResourceHolder(R.string.no)
            }
            SelectableItem(
                id = it.toString(),
                title = title
            )
        }
        _uiState.update(EmailMarketingStateUpdate(list, 26))
    }
    // endregion

    val saveAction = EmailMarketingCallback(this, 0)

    // region ---------- Data Loading ----------
    suspend fun subscribeAndLoad() {
        _uiState.update(EmailMarketingMappers.START_LOADING)

        val list = listOf(MarketingChannel.DEFAULT)

        // Subscribes only the default channel, whatever option is selected.
        val result = subscribeChannelUseCase.execute(list)
        // Cancellation-type errors are not shown to the user
        if (result is ResultFailure && result.error !is ErrorCause) {
            // Even after an error, the flow still leaves the screen below.
            showGenericError(false)
        }

        // Leaving this screen first means the new-user destination replaces it instead of stacking
        // on top.
        navigationController.goBack()
        navigationController.navigateTo(NavigationDirections.forUserType(UserType.NEW))
        // Loading is cleared last, after navigation, on both success and failure.
        _uiState.update(EmailMarketingMappers.STOP_LOADING)
    }
    // endregion
}
