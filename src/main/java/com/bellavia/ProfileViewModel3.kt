package com.bellavia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.UserType
import kotlinx.coroutines.launch

/**
 * The view model that ViewModelFactory5's case 24 builds: the caller hands in whether the screen
 * was opened from the account and the user type, the rest comes from the scope.
 */
class ProfileViewModel3(
    val fromAccount: Boolean,
    val userType: UserType,
    val appContext: AppContext,
    val rewardsOnboardingChecker: RewardsOnboardingChecker,
    val cache: Cache2,
    val cardRepository: CardRepository,
    val resourceStore: ResourceStore,
    val connectivityChecker: ConnectivityChecker,
    val pickupRepository: PickupRepository,
    val analyticsTracker: AnalyticsTracker4,
    val preferencesStore: PreferencesStore,
    val featureFlags: FeatureFlagManager,
) : BaseViewModel() {

    /** The onboarding's buttons (fragment_rewards_onboarding): signed in, and a rewards member. */
    val isSignedIn = MutableLiveData(false)
    val isRewardsMember = MutableLiveData(false)

    init {
        viewModelScope.launch {
            isSignedIn.value = cache.isLoggedIn()
            isRewardsMember.value = cache.hasMinimumLoyaltyAccountInformation()
        }
    }

    /** Signed in but not a member (ExplainerCoroutine 4): the account details loyalty needs. */
    fun onJoinClick() {
        EventBus.post(this) { NavigationHelper.navigate(it) { ActionOnlyNavDirections(R.id.action_to_personal_and_preferences) } }
    }

    /** Signed out, the primary button: sign up (NumberedNavigation 12). */
    fun onSignUpClick() = TabNavigation.navigateTo(this, 12)

    /** Signed out, the second button (ExplainerEvent 16): sign in. */
    fun onSignInClick() = TabNavigation.navigateToSignIn(this)

    /**
     * A member's continue: the onboarding is marked seen (ExplainerNavigation.prepare), then the
     * screen closes back to where it was opened from.
     */
    fun onContinueClick() {
        viewModelScope.launch { rewardsOnboardingChecker.execute(false) }
        TabNavigation.navigateBack(this)
    }
}
