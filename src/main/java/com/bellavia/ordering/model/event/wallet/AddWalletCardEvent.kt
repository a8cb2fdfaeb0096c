/*
 * Event carrying a card type and one-time-payment flag, posted by WalletBus.addWalletCardClicked.
 */
package com.bellavia.ordering.model.event.wallet

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.util.CreditCardUtil

class AddWalletCardEvent(val type: CreditCardUtil.CardType, val isOneTimePayment:Boolean) : Event
