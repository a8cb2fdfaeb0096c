package com.bellavia.ordering.ui.fragment.generalonboarding.explainer

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.ExplainerState
import com.bellavia.ExplainerStateMapper
import com.bellavia.ExplainerType
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import com.bellavia.LearnMoreAction
import com.bellavia.StateHolder
import com.bellavia.asStateFlow
import androidx.lifecycle.map
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow

/**
 * Drives the rewards explainer screen from one ExplainerState, with each UI value derived from it
 * and exposed as a state flow.
 */
class RewardsExplainerViewModel(
    explainerType: ExplainerType,
    userType: UserType,
    appContext: AppContext,
    private val authStatusUseCase: AuthStatusFlowUseCase,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val isEnrolledInLoyaltyFlowUseCase: IsEnrolledInLoyaltyFlowUseCase
) : BaseViewModel() {
    /**
     * The two trailing flags start false and hold until the observers launched in init update the
     * state.
     */
    private val explainerState = StateHolder(
        ExplainerState(
            appContext,
            explainerType,
            userType,
            false,
            false
        )
    )

    val headerTitle = explainerState.map(ExplainerStateMapper.headerTitle)
        .asStateFlow()
    val headerSubtitle = explainerState.map(ExplainerStateMapper.headerSubtitle)
        .asStateFlow()
    val primaryButtonText = explainerState.map(ExplainerStateMapper.primaryButtonText)
        .asStateFlow()
    val secondaryButtonText = explainerState.map(ExplainerStateMapper.secondaryButtonText)
        .asStateFlow()
    val imageResource = explainerState.map(ExplainerStateMapper.imageResource)
        .asStateFlow()
    val footerText = explainerState.map(ExplainerStateMapper.footerText)
        .asStateFlow()
    val linkLabel = explainerState.map(ExplainerStateMapper.linkLabel)
        .asStateFlow()
    val bodyText = explainerState.map(ExplainerStateMapper.bodyText)
        .asStateFlow()
    val iconResource = explainerState.map(ExplainerStateMapper.iconResource)
        .asStateFlow()
    /**
     * Unlike the other derived values, this mapper takes the view model itself, so it can reach
     * members such as openUrl.
     */
    val learnMoreAction = explainerState.map(LearnMoreAction(this))
        .asStateFlow()

    // Started only after every derived state above is in place.
    init {
        // Each observer runs in its own coroutine so none blocks the others, and all are cancelled
        // with viewModelScope.
        viewModelScope.launch { observeAuthStatus() }
        viewModelScope.launch { observeAppContext() }
        viewModelScope.launch { observeLoyaltyEnrollment() }
    }

    /**
     * The URL is not checked here; whatever string arrives is parsed and sent as a view intent for
     * the screen to start.
     */
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intentEvents.send(intent)
    }
}
