package com.bellavia

import com.bellavia.ordering.ui.fragment.retrocredit.addorderdetails.RetroCreditAddOrderDetailsFragment

/** Hands KeyboardEventListener's keyboard shown/hidden reports to the order-details step. */
class KeyboardVisibilityCallback(private val fragment: RetroCreditAddOrderDetailsFragment) : (Boolean) -> Unit {
    override fun invoke(keyboardUp: Boolean) = fragment.onKeyboardVisibilityChanged(keyboardUp)
}
