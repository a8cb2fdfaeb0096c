package com.bellavia

import com.bellavia.ordering.enums.UserType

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
) : BaseViewModel()
