/*
 * Event carrying a wallet card list and an error list, either of which may be null, posted by
 * WalletBus.walletCardsResponse.
 */
package com.bellavia.ordering.model.event.wallet

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.network.model.Error

class WalletCardsEvent(val walletCards: List<WalletCard>?, val errors: List<Error>?):Event
