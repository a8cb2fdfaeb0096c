package com.bellavia

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model that DependencyModuleKt registers as LoyaltyViewModel (ViewModelInitializer2's
 * case 8 builds it from these six dependencies). No caller reads a member of its own: the rewards
 * store onboarding fragments that name it read the store onboarding state, which
 * RewardsStoreViewModel holds.
 */
class LoyaltyViewModel(
    val apiService: ApiService,
    val cardRepository: CardRepository,
    val offersRepository: OffersRepository,
    val paymentService: PaymentService,
    val mapUseCase: MapUseCase,
    val errorReporter: ErrorReporter,
    defaultAppContext: AppContext,
) : BaseViewModel() {

    /** The store onboarding pager's state; RewardsStorePageCallback writes the shown page into it. */
    val formState = MutableStateFlow(RewardsStoreOnboardingState(defaultAppContext, false, emptyList(), null, 0))

    /** The store onboarding page's reward categories and explainer (RewardsStoreOnboardingFragment observes them). */
    val rewardsStoreOnboardingCategories = MutableLiveData<List<Any>>()
    val rewardsStoreOnboardingExplainer = MutableLiveData<Any>()
}
