package com.bellavia

import com.bellavia.CardRepository

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.enums.UserType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ExplainerViewModel(
    explainerType: ExplainerType,
    userType: UserType,
    appContext: AppContext,
    private val repository: Cache2,
    private val tracker: CardRepository,
    private val resources: ResourceProvider,
) : BaseViewModel() {
    /**
     * The flags start false, so showCta is true until the repository answers.
     */
    private val internalState = EventChannel2(
        RewardsExplainerState(
            appContext = appContext,
            explainerType = explainerType,
            userType = userType,
            isLoggedIn = false,
            isLoyaltyEnrolled = false,
        ),
    )

    /** The explainer's state, which the consolidated onboarding's screen draws. */
    val state: StateFlow<RewardsExplainerState> get() = internalState.state

    val titleText = internalState.state.map { it.content.title }.distinctUntilChanged().asState()
    val bodyText = internalState.state.map { it.content.subtextOne }.distinctUntilChanged().asState()
    val ctaText = internalState.state.map { it.content.subtextTwo }.distinctUntilChanged().asState()
    val footerNote = internalState.state.map { it.content.subtextThree }.distinctUntilChanged().asState()
    val loyaltyIcon = internalState.state.map { it.icon }.distinctUntilChanged().asState()
    val disclaimerText = internalState.state.map { it.stateFlow.disclosures.rewardSubscriptions }.distinctUntilChanged().asState()
    val analyticsPageName = internalState.state.map { it.analyticsConfig.pageName }.distinctUntilChanged().asState()
    val analyticsScreenName = internalState.state.map { it.analyticsConfig.pageTitle }.distinctUntilChanged().asState()
    val analyticsPageInfo = internalState.state.map { it.analyticsConfig }.distinctUntilChanged().asState()

    /**
     * Shown unless the user is both logged in and enrolled in loyalty.
     */
    val showCta = internalState.state.map { !it.isLoggedIn || !it.isLoyaltyEnrolled }
        .distinctUntilChanged().asState()

    /** Whether the user is signed in: the join disclosure (the explainer binding's link text) shows only to guests. */
    val isLoggedIn = internalState.state.map { it.isLoggedIn }.distinctUntilChanged().asState()

    /** The state's info-button flag; the explainer binding shows the disclosures view with it. */
    val showInfoButton = internalState.state.map { it.showInfoButton }.distinctUntilChanged().asState()

    /** The disclaimer's links (name to action pairs): "terms" opens the country's rewards terms. */
    val disclaimerLinks = internalState.state.map { state ->
        listOf(Pair("terms", { openUrl(state.stateFlow.urls.rewardsTermsUrl) }))
    }.asState()

    init {
        // The two checks run in separate coroutines and may finish in either order; each update
        // copies only its own field, so neither overwrites the other.
        viewModelScope.launch {
            val isLoggedIn = repository.isLoggedIn()
            internalState.update { it.copy(isLoggedIn = isLoggedIn) }
        }

        viewModelScope.launch {
            val isLoyaltyEnrolled = repository.hasMinimumLoyaltyAccountInformation()
            internalState.update {
                it.copy(isLoyaltyEnrolled = isLoyaltyEnrolled)
            }
        }

        viewModelScope.launch {
            // Reads the state once at start; later changes to analyticsConfig are not tracked
            // again.
            tracker.onFindResult.track(ScreenViewEvent(listOf(internalState.state.value.analyticsConfig)))
        }
    }

    // Each derived value starts at null until its flow first emits; shared while the view model lives.
    private fun <T> Flow<T>.asState(): StateFlow<T?> = stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
