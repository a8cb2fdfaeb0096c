package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType
import com.bellavia.ordering.enums.ToolbarType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The consolidated rewards exchange (the reward store reached from the consolidated rewards tab):
 * the member's points, the store's offers and their types (RewardsExchangeState2, printed as
 * ConsolidatedRewardsExchangeState). Offers and types load as RewardsExchangeViewModel2 loads them.
 * Only what its screen uses stands here.
 */
class ConsolidatedRewardsExchangeViewModel(
    val offersUseCase: Auth,
    val offerTypesUseCase: OffersRepository,
    val pointsUseCase: PointsRefreshCoroutine,
) : BaseViewModel() {

    val uiState = MutableStateFlow(
        RewardsExchangeState2(GlobalState.Idle, 0, emptyList(), emptyList(), null, emptyList(), false)
    )

    init {
        viewModelScope.launch { loadOffers() }
    }

    /** The points, then the offers with their types; a failed offers call leaves the screen in its error state. */
    suspend fun loadOffers() {
        uiState.update { it.copy(globalState = GlobalState.Loading) }
        val points = (pointsUseCase.invoke(Unit) as? ApiSuccess<*>)?.value as? PointsResponse
        val result = ResponseUtils.combine(offersUseCase.invoke(Unit), offerTypesUseCase.invoke(Unit))
        if (result is ApiSuccess<*>) {
            val pair = result.value as Pair<*, *>
            val offers = (pair.first as RewardsExchangeOffersResponse).rewardsExchangeOffers ?: emptyList()
            val types = (pair.second as List<*>).filterIsInstance<RewardsExchangeOffersType>()
            uiState.update {
                it.copy(
                    globalState = GlobalState.Idle,
                    pointsBalance = points?.currentPointsBalance ?: 0,
                    offers = offers,
                    filteredOffers = filterOffers(it.selectedFilter, offers),
                    offerTypes = types,
                )
            }
        } else {
            uiState.update { it.copy(globalState = GlobalState.Error) }
        }
    }

    /** An offer's tap: its details (the same action as the reward store's offer cards). */
    fun onOfferClicked(offer: RewardsExchangeOffers) {
        EventBus.dispatch(this) { builder -> builder.navigateExternal { ActionToDetails(ToolbarType.TRANSPARENT_CLOSE, offer.id) } }
    }

    /** The screen's events: a filter text re-filters the loaded offers; an offer opens its details. */
    fun onEvent(event: ConsolidatedRewardsExchangeEvent) {
        when (event) {
            is RewardsExchangeTextEvent -> uiState.update {
                it.copy(selectedFilter = event.text, filteredOffers = filterOffers(event.text, it.offers))
            }
            is RewardsExchangeOfferEvent -> onOfferClicked(event.offer)
        }
    }

    companion object {
        /** The offers of the selected type (all of them when no type is selected). */
        @JvmStatic
        fun filterOffers(selectedFilter: String?, offers: List<RewardsExchangeOffers>): List<RewardsExchangeOffers> =
            if (selectedFilter == null) offers else offers.filter { it.offerType.equals(selectedFilter, true) }
    }
}

/** Koin's definition of [ConsolidatedRewardsExchangeViewModel] (ConsolidatedRewardsExchangeFragment's own store). */
object ConsolidatedRewardsExchangeViewModelDefinition :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ConsolidatedRewardsExchangeViewModel {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ConsolidatedRewardsExchangeViewModel =
        ConsolidatedRewardsExchangeViewModel(scope.get(Auth::class, null, null), scope.get(OffersRepository::class, null, null), scope.get(PointsRefreshCoroutine::class, null, null))
}
