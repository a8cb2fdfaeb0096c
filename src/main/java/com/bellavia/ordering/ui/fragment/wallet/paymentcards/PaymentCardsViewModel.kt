/*
 * Keeps the latest app context in an AppContextViewState and derives a combined cards state from
 * it for the screen in the given mode. The init block collects appContextFlowUseCase in
 * viewModelScope and replaces the whole view state with each emitted context until the view model
 * is cleared.
 */
package com.bellavia.ordering.ui.fragment.wallet.paymentcards

import androidx.lifecycle.viewModelScope
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AppContextViewState
import com.bellavia.CombineOperator
import com.bellavia.CombinedFlow
import com.bellavia.PaymentCardsMode
import com.bellavia.StateHolder
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged as toStateFlow
import kotlinx.coroutines.launch

internal class PaymentCardsViewModel(
    defaultAppContext: AppContext,
    val mode: PaymentCardsMode,
    private val appContextFlowUseCase: AppContextFlowUseCase
) : BaseViewModel() {

    private val appContextState = StateHolder(
        AppContextViewState(defaultAppContext)
    )

    /**
     * The nodes nest as appContext OR ((cards OR viewLoading) AND cardExists). The loading,
     * has-cards and context inputs are deduplicated, and cards is mapped from the already
     * deduplicated context.
     */
    val cardsState = run {
        val viewLoading = appContextState.mapState { it.isLoading }.toStateFlow()
        val cardExists = appContextState.mapState { it.hasCards }.toStateFlow()
        val appContext = appContextState.mapState { it.appContext }.toStateFlow()
        val cards = appContext.mapState { it.cards }
        CombinedFlow(
            appContext,
            CombinedFlow(
                CombinedFlow(cards, viewLoading, CombineOperator.OR),
                cardExists,
                CombineOperator.AND
            ),
            CombineOperator.OR
        )
    }

    init {
        viewModelScope.launch {
            appContextFlowUseCase().collect { appContext ->
                appContextState.update { AppContextViewState(appContext) }
            }
        }
    }
}
