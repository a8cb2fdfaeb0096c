/*
 * Shows gift cards from wallet events and fetches the balance of the first one through
 * WalletRepository. onWalletResponse filters the event's cards, then checkGiftCards picks the
 * first gift card and subscribes to its balance request. The subscriber drives the loading
 * indicator and shows either the fetched balance or the unavailable state. The subscription is
 * added to compositeDisposable from the base class.
 */
package com.bellavia.ordering.ui.feature.wallet

import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.wallet.WalletCardsEvent
import com.bellavia.ordering.model.payment.GiftCardBalance
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.repository.WalletRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe

class GiftCardViewModel @Inject constructor(private val walletRepository: WalletRepository) :
        BaseViewModel<GiftCardView>() {

    /**
     * Starts at -1.0. checkGiftCards shows it only when it is zero or more, and an unsuccessful
     * balance result passes it to showGiftCardBalance.
     */
    private var giftCardBalance = -1.0

    override fun attachView(view: GiftCardView) {
        super.attachView(view)
        // Registered here and unregistered in onCleared, so that onWalletResponse receives events
        // between these calls.
        Bus.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        Bus.unregister(this)
    }

    @Subscribe
    fun onWalletResponse(event: WalletCardsEvent) {
        // Errors come first, then a missing list is reported as null errors; an empty error list
        // with cards falls through to showing them.
        when {
            event.errors?.isNotEmpty() == true -> {
                view?.showErrors(event.errors)
            }
            event.walletCards == null -> {
                view?.showErrors(null)
            }
            else -> {
                view?.showGiftCards(event.walletCards.filter { it.isGiftCard })
                // Example: for cards [credit, giftA, giftB], both giftA and giftB are shown, but
                // only giftA's balance is requested.
                checkGiftCards(event.walletCards)
            }
        }
    }

    private fun checkGiftCards(walletCards: List<WalletCard>?) {
        val giftCard = getGiftCardFromWallet(walletCards)
        giftCard?.let {
            checkGiftCardBalance(it.accountNumber)
            if (giftCardBalance >= 0) view?.showGiftCardBalance(giftCardBalance)
        }
    }

    fun getGiftCardFromWallet(wallet: List<WalletCard>?) =
        wallet?.find { it.isGiftCard }

    private fun checkGiftCardBalance(giftCardNumber: String) {
        // Each wallet event with a gift card starts a new request, and each request is held in
        // compositeDisposable.
        compositeDisposable.add(walletRepository.getGiftCardBalance(giftCardNumber)
                .subscribeWith(object : DisposableSubscriber<DataResult<GiftCardBalance>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(result: DataResult<GiftCardBalance>) {
                        view?.apply {
                            showLoadingIndicator(false)
                            // Success needs both no errors and non-null data; otherwise the
                            // unavailable notice is shown along with the stored balance.
                            if (result.errors.isNullOrEmpty() && result.data != null) {
                                showGiftCardBalance(result.data.currentBalance)
                            } else {
                                showBalanceUnavailable()
                                showGiftCardBalance(giftCardBalance)
                            }
                        }
                    }

                    // A thrown error hides the loading indicator set in onStart and reports the
                    // balance as unavailable.
                    override fun onError(throwable: Throwable) {
                        view?.apply {
                            showLoadingIndicator(false)
                            showBalanceUnavailable()
                        }
                    }

                    override fun onComplete() {}
                }))
    }
}
