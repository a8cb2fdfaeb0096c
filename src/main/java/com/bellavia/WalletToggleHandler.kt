package com.bellavia

import com.bellavia.ordering.ui.fragment.wallet.WalletFragment

/**
 * The wallet screen's Google Pay readiness callback: kind 1 takes the first answer (onViewCreated),
 * kind 0 the answer after a Google Pay flow returns (onActivityResult); both hand it to the shared
 * wallet view model, which the card pages read.
 */
class WalletToggleHandler(val fragment: WalletFragment, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        fragment.viewModel.setGooglePayReady(ready)
    }
}
