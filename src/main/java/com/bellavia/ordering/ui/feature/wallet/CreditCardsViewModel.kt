/*
 * Turns wallet events from Bus into credit card list updates for CreditCardsView, leaving gift
 * cards out, and tracks whether Google Pay is ready. The readiness check from
 * getCreditCardsList(client) answers through a listener, and onWalletResponse passes whatever flag
 * is held when the event arrives.
 */
package com.bellavia.ordering.ui.feature.wallet

import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.wallet.WalletCardsEvent
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.GooglePayUtil
import com.google.android.gms.wallet.PaymentsClient
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe

class CreditCardsViewModel @Inject constructor(): BaseViewModel<CreditCardsView>() {

    /**
     * Only ever set to true or false, so the non-null assertion in onWalletResponse holds; while
     * it is false, each readiness call asks again.
     */
    private var isGooglePayReady: Boolean? = false

    override fun attachView(view: CreditCardsView) {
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
        // Errors come first: a non-empty error list is shown even when cards are present, and a
        // missing card list with no errors is reported as null errors.
        when {
            event.errors?.isNotEmpty() == true -> {
                view?.showErrors(event.errors)
            }
            event.walletCards == null -> {
                view?.showErrors(null)
            }
            else -> view?.showCreditCards(getCreditCardsList(event.walletCards), isGooglePayReady!!)
        }
    }

    fun getCreditCardsList(client: PaymentsClient?) {
        if (isGooglePayReady == false) {
            GooglePayUtil.isWalletReady(client, object : GooglePayUtil.GooglePayReadyListener {
                override fun isReady(ready: Boolean) {
                    isGooglePayReady = ready
                }
            })
        }
    }

    fun getCreditCardsList(wallet: List<WalletCard>): List<WalletCard> {
        return wallet.filterNot { it.isGiftCard }
    }
}
