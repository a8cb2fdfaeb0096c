package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.launch
import com.bellavia.AppContext
import com.bellavia.DeleteCardUseCase
import com.bellavia.PaymentCardBalanceFetcher
import com.bellavia.WalletState
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Screen model for saved payment cards; card loading, dialog content and navigation are handed to
 * the injected collaborators.
 */
class ViewModelHolder(
    getCardsUseCase: AppContext,
    val removeCardUseCase: SyncResultHandler,
    val paymentService: DeleteCardUseCase,
    val analyticsService: ConsentStore,
    val orderingService: PaymentCardBalanceFetcher,
    val navigator: GetOnlineOrderingStatusUseCase
) : BaseViewModel() {

    /**
     * The initial state holds the cards use case and starts as INITIAL with no cards, both flags
     * false and no message.
     */
    val store = StateHolder3(
        WalletState(
            getCardsUseCase,
            false,
            false,
            emptyList(),
            LoadStatus.INITIAL,
            false,
            null
        )
    )

    val cardsState: Flow<Any?>
    val loadingState: Flow<Any?>
    val errorState: Flow<Any?>
    val errorMessage: LiveData<Any?>
    val dialogState: Flow<Any?>
    val dialogMessage: LiveData<Any?>

    init {
        // The store exposes its state as a StateFlow of WalletState.
        val dispatcher = store.stateFlow
        // Each slice flow reads the same dispatcher and exposes one field of the state.
        cardsState = dispatcher.map<WalletState, Any?> { it.cards }.distinctUntilChanged()
        loadingState = dispatcher.map<WalletState, Any?> { it.isLoading }.distinctUntilChanged()
        errorState = dispatcher.map<WalletState, Any?> { it.error }.distinctUntilChanged()
        // The error message is derived from errorState itself, so it changes only when the error
        // slice changes.
        errorMessage = errorState.asLiveData()
        dialogState = dispatcher.map<WalletState, Any?> { it.isEmpty }.distinctUntilChanged()
        dialogMessage = dispatcher.map<WalletState, Any?> { it.isRemoveEnabled }.distinctUntilChanged().asLiveData()
    }

    val actions = PaymentMethodsClickListener(this)

    /** The cards' load status, which the wallet screen's binding reads (action button, pager, retry title). */
    val loadStatus: LiveData<LoadStatus> = store.stateFlow.map<WalletState, LoadStatus> { it.loadState }.distinctUntilChanged().asLiveData()

    /** Whether Google Pay can pay on this device; the wallet fragment sets it from the payments client's answer. */
    val googlePayReady = MutableStateFlow(false)

    fun setGooglePayReady(ready: Boolean) {
        googlePayReady.value = ready
    }

    fun refresh() {
        // The state is updated before the job is launched, so observers see the reducer's change
        // ahead of any result from the refresh.
        store.update { it.reset() }
        viewModelScope.launch { loadCards() }
    }

    /**
     * RefreshJob: the cards are synced from the payment service, then read with their gift card
     * balances into the state (EMPTY without cards); the online-ordering status comes along.
     */
    suspend fun loadCards() {
        removeCardUseCase.execute(Unit)
        val result = orderingService.fetchAllCardBalances(Unit)
        if (result is ApiSuccess<*>) {
            val cards = (result.data as List<*>).filterIsInstance<PaymentSelection>().map {
                Card(type = it.cardType, paymentCard = it.paymentCard, giftCardBalance = it.amount)
            }
            store.update { it.copy(cards = cards, loadState = if (cards.isEmpty()) LoadStatus.EMPTY else LoadStatus.READY, isRefreshing = false) }
        } else {
            store.update { it.copy(loadState = LoadStatus.ERROR, isRefreshing = false) }
        }
        val status = navigator.execute(Unit)
        if (status is ApiSuccess<*>) {
            val online = (status.data as com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse).isOnline
            store.update { it.copy(onlineOrderingStatus = online, isRemoveEnabled = online) }
        }
    }

    /** Removes the card on the payment service, then loads the cards again. */
    suspend fun deleteCard(card: Card) {
        paymentService.execute(card)
        refresh()
    }

    /**
     * Showing the screen (each resume) triggers a full refresh.
     */
    override fun onResume(owner: LifecycleOwner) = refresh()

    /**
     * The confirm callback captures this card, so confirming acts on the card shown in the dialog.
     */
    fun showRemoveCardDialog(card: Card, message: StringResourceHolder) {
        val dialogData = DialogState(
            title = StringResourceHolder(
                R.string.payment_methods_remove_card_title
            ),
            message = message,
            positiveButton = StringResourceHolder(
                R.string.remove
            ),
            negativeButton = StringResourceHolder(
                R.string.cancel
            ),
            positiveAction = { viewModelScope.launch { deleteCard(card) } }
        )
        // The dialog is posted as an event rather than kept in the store.
        dialogEvents.post(dialogData)
    }
}
