/*
 * Gives each wallet action a helper that builds its Event from the arguments and passes it to
 * Bus.post, so callers never construct these events themselves. All helpers live in the companion
 * object, so no WalletBus instance is needed, and each call creates a new event object.
 */
package com.bellavia.ordering.model.event.wallet

import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.util.CreditCardUtil

class WalletBus : Bus() {
    companion object {
        fun updateGiftCardBalance(){
            Bus.post(UpdateGiftCardBalanceEvent())
        }

        fun walletCardRemoveClicked(walletCard: WalletCard, type: Int) = Bus.post(WalletCardRemoveClickEvent(walletCard, type))

        fun scanGiftCardClicked(walletCard: WalletCard) = Bus.post(WalletCardScanGiftCardClickEvent(walletCard))

        fun addWalletCardClicked(type: CreditCardUtil.CardType, isOneTimePayment: Boolean) = Bus.post(AddWalletCardEvent(type, isOneTimePayment))

        fun checkBalanceClick(){
            Bus.post(CheckBalanceEvent())
        }

        fun updateWallet()
        {
            Bus.post(UpdateWalletEvent())
        }

        /**
         * Either list may be null and both are passed on unchanged, so listeners must check each
         * one.
         */
        fun walletCardsResponse(walletCards: List<WalletCard>?, errors: List<Error>?) =
            Bus.post(WalletCardsEvent(walletCards, errors))
    }
}
