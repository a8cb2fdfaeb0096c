/*
 * Pairs an integer item type with an optional title and an optional WalletCard.
 */
package com.bellavia.ordering.model.event.wallet

import com.bellavia.ordering.model.payment.WalletCard

class WalletCardItem (val itemType: Int, val title: String?, val wallet: WalletCard?)
