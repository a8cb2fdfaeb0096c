/*
 * Backs the email marketing opt-in screen. State lives in one StateHolder of EmailMarketingState
 * and reaches the view through four distinct-filtered projections, for options, loading, message
 * and selected option. Construction starts an observing coroutine and fills in yes and no radio
 * options. save launches subscribeAndLoad, which subscribes the user to the marketing category
 * only when yes is chosen and then always moves on to rewards onboarding.
 */
package com.bellavia.ordering.ui.fragment.emailmarketing

import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.EmailMarketingCallback
import com.bellavia.EmailMarketingMappers
import com.bellavia.EmailMarketingObserveJob
import com.bellavia.EmailMarketingState
import com.bellavia.ErrorCause
import com.bellavia.ConsentCategory
import com.bellavia.ActionToRewardsOnBoarding
import com.bellavia.Failure as ResultFailure
import com.bellavia.RadioOption
import com.bellavia.StateHolder
import com.bellavia.SubscribeChannelUseCase
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch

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

    val messageFlow = _uiState.map(EmailMarketingMappers.MESSAGE).distinctUntilChanged()

    val selectedOptionFlow = _uiState.map(EmailMarketingMappers.SELECTED_OPTION).distinctUntilChanged()

    val emptyCatalog: List<Any?> = emptyList()
    // endregion

    // region ---------- Initialization ----------
    init {
        this.viewModelScope.launch(block = EmailMarketingObserveJob(this, null))

        // Keys come from Boolean.toString, so the yes option has key "true" and the no option has
        // key "false"; subscribeAndLoad compares the selection against exactly that string.
        val list = listOf(true, false).map {
            val title = when (it) {
                true -> StringResourceHolder(R.string.yes)
                false -> StringResourceHolder(R.string.no)
            }
            RadioOption(
                key = it.toString(),
                label = title
            )
        }
        // Options are empty in the initial state and are filled in here, after the observing job
        // has been launched.
        _uiState.update { it.copy(options = list) }
    }
    // endregion

    val optionSelectedListener = EmailMarketingCallback(this)

    /** The save button: subscribes and leaves the screen (subscribeAndLoad) in the view model's scope. */
    fun save() {
        viewModelScope.launch { subscribeAndLoad() }
    }

    // region ---------- Data Loading ----------
    suspend fun subscribeAndLoad() {
        _uiState.update(EmailMarketingMappers.START_LOADING)

        val list = listOf(ConsentCategory.MARKETING)

        // Subscribes the default channel only when the "true" option is selected.
        val selected = _uiState.value?.let(EmailMarketingMappers.SELECTED_OPTION)
        // Example: picking Yes stores key "true", which equals true.toString(), so the use case
        // runs with the one-element list. Picking No, or having no selection or no state value,
        // leaves result null and skips the error check.
        val result = if (selected == true.toString()) subscribeChannelUseCase.execute(list) else null
        // Cancellation-type errors are not shown to the user
        if (result is ResultFailure && result.error !is ErrorCause) {
            showGenericError(false)
        }

        // Navigation happens whether the subscription succeeded, failed or was skipped: the
        // current screen is popped, then rewards onboarding opens for a new user with a
        // transparent close toolbar.
        navController.navigateUp()
        navController.navigate(ActionToRewardsOnBoarding(UserType.NEW, ToolbarType.TRANSPARENT_CLOSE))
        // Loading is cleared only after both navigation calls have been issued.
        _uiState.update(EmailMarketingMappers.STOP_LOADING)
    }
    // endregion
}
