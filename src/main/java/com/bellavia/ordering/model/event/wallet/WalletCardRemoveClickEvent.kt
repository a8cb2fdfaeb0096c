/*
 * Event carrying the WalletCard to remove and an integer type, posted by
 * WalletBus.walletCardRemoveClicked.
 */
package com.bellavia.ordering.model.event.wallet

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.payment.WalletCard

class WalletCardRemoveClickEvent (val walletCard: WalletCard, val type: Int) : Event
