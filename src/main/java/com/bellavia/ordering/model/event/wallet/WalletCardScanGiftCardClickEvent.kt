/*
 * Event carrying the tapped WalletCard, posted by WalletBus.scanGiftCardClicked.
 */
package com.bellavia.ordering.model.event.wallet

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.payment.WalletCard

class WalletCardScanGiftCardClickEvent(val walletCard: WalletCard) : Event
