/*
 * Keeps the wallet screen's card state in one StateHolder and exposes each field (cards, loading,
 * error, empty, remove-enabled) as its own mapped stream. Each stream goes through
 * distinctUntilChanged, so observers fire only when that field changes. A refresh resets the state
 * and then launches the payment-card refresh use case, both on every resume and from
 * clickCallback. Card removal goes through a confirmation dialog whose positive action deletes and
 * then refreshes.
 */
package com.bellavia.ordering.ui.fragment.wallet

import androidx.lifecycle.viewModelScope
import com.bellavia.AppContext
import com.bellavia.AppContextUseCase
import com.bellavia.DeleteCardUseCase
import com.bellavia.DialogState
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.PaymentCardBalanceFetcher
import com.bellavia.LoadState
import com.bellavia.RefreshPaymentCardsUseCase
import com.bellavia.StateHolder
import com.bellavia.WalletState
import androidx.lifecycle.LifecycleOwner
import com.bellavia.domain.model.wallet.Card
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch

class WalletViewModel(
    defaultAppContext: AppContext,
    private val refreshPaymentCardsUseCase: RefreshPaymentCardsUseCase,
    private val deleteCardUseCase: DeleteCardUseCase,
    private val appContextUseCase: AppContextUseCase,
    private val getPaymentCardsWithBalanceUseCase: PaymentCardBalanceFetcher,
    private val getOnlineOrderingStatusUseCase: GetOnlineOrderingStatusUseCase
) : BaseViewModel() {

    /**
     * Built from the injected default app context with an empty list and LoadState.INITIAL; every
     * later change goes through state.update.
     */
    private val state = StateHolder(
        WalletState(defaultAppContext, false, false, emptyList(), LoadState.INITIAL, false, null)
    )

    val cardsFlow =
        state.mapState { it.cards }.distinctUntilChanged()

    init {
        // These mapped flows are created but not kept
        state.mapState { it.balance }.distinctUntilChanged()
        state.mapState { it.onlineOrderingStatus }.distinctUntilChanged()
    }

    val isLoadingFlow =
        state.mapState { it.isLoading }.distinctUntilChanged()
    val errorFlow =
        state.mapState { it.error }.distinctUntilChanged()
    val emptyStateFlow =
        state.mapState { it.isEmpty }.distinctUntilChanged()
    val removeEnabledFlow =
        state.mapState { it.isRemoveEnabled }.distinctUntilChanged()

    /**
     * A no-argument lambda form of refreshCards, for callers that take a plain function.
     */
    val clickCallback = {
        refreshCards()
    }

    override fun onResume(owner: LifecycleOwner) {
        refreshCards()
    }

    fun refreshCards() {
        // The reset is applied synchronously before the coroutine starts, so observers see it even
        // if the refresh is slow.
        state.update { it.reset() }
        viewModelScope.launch {
            refreshPaymentCardsUseCase.invoke()
        }
    }

    /**
     * Nothing is deleted until the positive button's action runs. Delete and refresh run in order
     * in one coroutine, so the reload starts only after deleteCardUseCase returns.
     */
    fun confirmCardRemoval(card: Card, subtitle: StringResourceHolder) {
        dialogEvents.send(
            DialogState(
                title = StringResourceHolder(R.string.payment_methods_remove_card_title),
                negativeButton = StringResourceHolder(R.string.cancel),
                positiveButton = StringResourceHolder(R.string.remove),
                message = subtitle,
                positiveAction = {
                    viewModelScope.launch {
                        deleteCardUseCase(card)
                        refreshCards()
                    }
                },
            )
        )
    }
}
