package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase as ScreenTracker

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.launch

/**
 * Screen model for saved payment cards; card loading, dialog content and navigation are handed to
 * the injected collaborators.
 */
class ViewModelHolder(
    getCardsUseCase: ApiService,
    val removeCardUseCase: SyncResultHandler,
    val paymentService: EventSource,
    val analyticsService: ConsentStore,
    val orderingService: ApiService2,
    val navigator: ScreenTracker
) : BaseViewModel() {

    /**
     * The initial state holds the cards use case and starts as INITIAL with no cards, both flags
     * false and no message.
     */
    val store = StateHolder3(
        FlagsState(
            getCardsUseCase,
            false,
            emptyList(),
            LoadStatus.INITIAL,
            false,
            null
        )
    )

    val cardsState: ObservableState
    val loadingState: ObservableState
    val errorState: ObservableState
    val errorMessage: AdaptedState
    val dialogState: ObservableState
    val dialogMessage: AdaptedState

    init {
        // The cast assumes the store exposes its state as a Dispatcher2 of FlagsState; any other
        // type fails here at construction.
        val dispatcher = store.state as Dispatcher2<FlagsState>
        // Each slice flow reads the same dispatcher, and the trailing number picks which field of
        // the state it exposes.
        cardsState = FlowUtils.toObservable(StateSliceFlow(dispatcher, dispatcher, 14))
        loadingState = FlowUtils.toObservable(StateSliceFlow(dispatcher, dispatcher, 15))
        errorState = FlowUtils.toObservable(StateSliceFlow(dispatcher, dispatcher, 16))
        // The error message is derived from errorState itself, so it changes only when the error
        // slice changes.
        errorMessage = StateAdapters.adapt(errorState)
        dialogState = FlowUtils.toObservable(StateSliceFlow(dispatcher, dispatcher, 17))
        dialogMessage = StateAdapters.adapt(FlowUtils.toObservable(StateSliceFlow(dispatcher, dispatcher, 18)))
    }

    val actions = PaymentMethodsClickListener(this)

    fun refresh() {
        // The state is updated before the job is launched, so observers see the reducer's change
        // ahead of any result from the refresh.
        store.update(StateReducer(1))
        viewModelScope.launch(block = RefreshJob(this, null))
    }

    /**
     * Pausing the screen triggers a full refresh.
     */
    override fun onPause(owner: LifecycleOwner) = refresh()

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
            positiveAction = ViewModelCallback(this, card, 14)
        )
        // The dialog is posted as an event rather than kept in the store.
        dialogEvents.post(dialogData)
    }
}
