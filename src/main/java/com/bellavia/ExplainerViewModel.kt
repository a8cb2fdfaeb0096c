package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.enums.UserType
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ExplainerViewModel(
    explainerType: ExplainerType,
    userType: UserType,
    appContext: AppContext,
    private val repository: Cache2,
    private val tracker: FindAppContextHolder,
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

    val titleText = internalState.state.map { it.titleText }.distinctUntilChanged().asState()
    val bodyText = internalState.state.map { it.bodyText }.distinctUntilChanged().asState()
    val ctaText = internalState.state.map { it.ctaText }.distinctUntilChanged().asState()
    val footerNote = internalState.state.map { it.footerNote }.distinctUntilChanged().asState()
    val loyaltyIcon = internalState.state.map { it.imageResId }.distinctUntilChanged().asState()
    val disclaimerText = internalState.state.map { it.disclaimerText }.distinctUntilChanged().asState()
    val analyticsPageName = internalState.state.map { it.analyticsConfig.pageName }.distinctUntilChanged().asState()
    val analyticsScreenName = internalState.state.map { it.analyticsConfig.screenName }.distinctUntilChanged().asState()
    val analyticsPageInfo = internalState.state.map { it.analyticsConfig.pageInfo }.distinctUntilChanged().asState()

    /**
     * Shown unless the user is both logged in and enrolled in loyalty.
     */
    val showCta = internalState.state.map { !it.isLoggedIn || !it.isLoyaltyEnrolled }
        .distinctUntilChanged().asState()

    init {
        // The two checks run in separate coroutines and may finish in either order; each update
        // copies only its own field, so neither overwrites the other.
        viewModelScope.launch {
            internalState.update { it.copy(isLoggedIn = repository.isLoggedIn()) }
        }

        viewModelScope.launch {
            internalState.update {
                it.copy(isLoyaltyEnrolled = repository.hasMinimumLoyaltyAccountInformation())
            }
        }

        viewModelScope.launch {
            // Reads the state once at start; later changes to analyticsConfig are not tracked
            // again.
            tracker.track(internalState.state.value.analyticsConfig)
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activityEvents.post(intent)
    }
}
