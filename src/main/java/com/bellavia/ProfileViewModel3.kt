package com.bellavia

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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

    /** The FAQ content shows once the page is made; its submit button only in the onboarding, not when opened from the account. */
    @JvmField val contentShown: LiveData<Boolean> = MutableLiveData(true)

    @JvmField val submitShown: LiveData<Boolean> = MutableLiveData(!fromAccount)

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
}
