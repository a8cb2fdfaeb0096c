/*
 * Backs the rewards onboarding screen. Its texts, image, button state and loading indicator are
 * all derived from one state holder and emit only when they change. Construction seeds that state
 * with the app context, with every flag off and the user logged out. It then launches five
 * coroutines that feed user type, auth status, app context, loyalty enrollment and rewards
 * subscription into the holder. Finally it applies one direct update built from the user type.
 */
package com.bellavia.ordering.ui.fragment.generalonboarding

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.IsEnrolledInLoyaltyFlowUseCase
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ProfileFlowUseCase
import com.bellavia.RewardsOnBoardingSelectors
import com.bellavia.RewardsOnBoardingState
import com.bellavia.StateHolder
import com.bellavia.StateTransform
import com.bellavia.SubscribeRewardsUseCase
import com.bellavia.UpdateSeenRewardsOnboardingUseCase
import androidx.lifecycle.distinctUntilChanged as asState
import androidx.lifecycle.map as derive
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class RewardsOnBoardingViewModel(
    private val showOnboarding: Boolean,
    userType: UserType,
    appContext: AppContext,
    private val updateSeenRewardsOnboardingUseCase: UpdateSeenRewardsOnboardingUseCase,
    private val authStatusUseCase: AuthStatusFlowUseCase,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val isEnrolledInLoyaltyFlowUseCase: IsEnrolledInLoyaltyFlowUseCase,
    private val subscribeRewardsUseCase: SubscribeRewardsUseCase,
    private val profileFlowUseCase: ProfileFlowUseCase,
    private val analyticsManager: AnalyticsManager,
    private val preferenceManager: PreferenceManager
) : BaseViewModel() {

    /**
     * Starts with every flag false and no profile error. The collectors launched in init write
     * later values into this same holder.
     */
    private val uiState = StateHolder(
        RewardsOnBoardingState(
            appContext = appContext,
            loginButtonActivated = false,
            userLoggedIn = false,
            subscribeButtonActivated = false,
            profileError = null,
            isPageLoading = false,
            isBannerLoading =  false
        )
    )

    val titleText = uiState.derive(RewardsOnBoardingSelectors.titleText).asState()
    val bodyText = uiState.derive(RewardsOnBoardingSelectors.bodyText).asState()
    val buttonText = uiState.derive(RewardsOnBoardingSelectors.buttonText).asState()
    val imageResource = uiState.derive(RewardsOnBoardingSelectors.imageResource).asState()

    val isButtonEnabled = uiState.derive(RewardsOnBoardingSelectors.isButtonEnabled).asState()
    /**
     * Unlike the other derived values, isLoading is mapped through a StateTransform that receives
     * the view model itself rather than a selector from RewardsOnBoardingSelectors.
     */
    val isLoading = uiState.derive(StateTransform(this, 18)).asState()

    init {
        // Each collector runs in its own viewModelScope coroutine, so one suspended collection
        // does not hold up the others, and all of them stop when the view model is cleared.
        viewModelScope.launch { uiState.collectUserType(userType, authStatusUseCase) }
        viewModelScope.launch { uiState.collectAuthStatus(authStatusUseCase) }
        viewModelScope.launch { uiState.collectAppContext(appContextFlowUseCase) }
        viewModelScope.launch { uiState.collectLoyaltyEnrollment(isEnrolledInLoyaltyFlowUseCase) }
        viewModelScope.launch { uiState.collectRewardsSubscription(subscribeRewardsUseCase) }
        // Unlike the collectors above, this update runs directly in init rather than in a
        // coroutine. It applies a StateTransform built from the user type to the state.
        uiState.update(StateTransform(userType, 17))
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intentEvents.send(intent)
    }

}
