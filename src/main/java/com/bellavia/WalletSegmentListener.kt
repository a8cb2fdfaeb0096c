package com.bellavia

import com.bellavia.ordering.ui.fragment.wallet.WalletFragment

/** The wallet's segment control: the left segment shows the cards page, the right one the gift cards page. */
class WalletSegmentListener(val fragment: WalletFragment) : SegmentControlListener {
    override fun onLeftSegmentSelected() {
        fragment.showPage(0)
    }

    override fun onRightSegmentSelected() {
        fragment.showPage(1)
    }
}
