package com.bellavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The view model that DependencyModuleKt registers as LoyaltyViewModel (ViewModelInitializer2's
 * case 8 builds it from these six dependencies). The rewards store onboarding fragments that name it
 * read its store onboarding state: the offer types its offer types use case loads.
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

    /**
     * The store onboarding page's reward categories (RewardsStoreOnboardingFragment observes them):
     * one row per offer type of the state (ActionDispatcher2 22); and its explainer.
     */
    val rewardsStoreOnboardingCategories: LiveData<List<Any>> =
        formState.map { state -> state.offersType.map { RewardsExchangeOffersViewType(it as RewardsExchangeOffersType) } }.asLiveData()
    val rewardsStoreOnboardingExplainer = MutableLiveData<Any>()

    init {
        // The reward store's offer types, loaded as the view model is made (the offer types use case).
        viewModelScope.launch {
            formState.update { it.copy(progress = true) }
            val result = offersRepository.execute(Unit)
            formState.update { state ->
                state.copy(progress = false, offersType = ((result as? ApiSuccess<*>)?.value as? List<*>) ?: state.offersType)
            }
        }
    }
}
