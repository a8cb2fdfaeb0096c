package com.bellavia

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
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

    /** The rewards FAQ page (RewardsFaqBinding): its heading and the heading's arguments. */
    @JvmField val explainerText: LiveData<StringResourceHolder> = MutableLiveData(StringResourceHolder(R.string.rewards_faq))

    @JvmField val explainerTextArgs: LiveData<List<Any>> = MutableLiveData(emptyList())

    /** The onboarding's pages, in order, for the user type and the customer's country (RewardsOnBoardingState's pages). */
    val pages: LiveData<List<ExplainerType>> = MutableLiveData(RewardsOnBoardingState(appContext, false, false, false, userType, false, false).pages)

    /** The FAQ content shows once the page is made; its submit button only in the onboarding, not when opened from the account. */
    @JvmField val contentShown: LiveData<Boolean> = MutableLiveData(true)

    @JvmField val submitShown: LiveData<Boolean> = MutableLiveData(!fromAccount)

    /**
     * The onboarding pager's events (RewardsOnBoardingFragment): the index of the page to mark
     * active, and a page to jump to (the checkout page, else the ordering page).
     */
    val activePageEvent = MutableLiveData<Int>()
    val showPageEvent = MutableLiveData<RewardsExplainerViewHolder>()

    /** The page the pager shows now, by what it shows (null before the first page is selected). */
    var currentPage: RewardsExplainerViewHolder? = null
        private set

    fun onPageChanged(page: RewardsExplainerViewHolder) {
        currentPage = page
    }

    /** The FAQ link: opens the rewards FAQ page of the customer's country. */
    fun openRewardsFaq() {
        val url = ResourceProvider2.destinationsFor(appContext.baseCountry).rewardsFaqUrl
        intentEvents.post(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The FAQ's submit ends the rewards onboarding: it is marked seen, then the screen closes. */
    fun finishOnboarding() {
        viewModelScope.launch {
            rewardsOnboardingChecker.execute(false)
            navController.navigateUp()
        }
    }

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
