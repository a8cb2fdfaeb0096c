/*
 * Screen contract that WalletViewModel calls to toggle the loading indicator.
 */
package com.bellavia.ordering.ui.feature.wallet

import com.bellavia.ordering.ui.feature.base.Contract

interface WalletView: Contract.View {
    fun showLoadingIndicator(toShow: Boolean)
}
