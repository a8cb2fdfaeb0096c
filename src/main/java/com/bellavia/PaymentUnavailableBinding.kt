/*
 * Shows a no-payment message picked from the bound Card. Setting the card marks bit 0x1 and
 * invalidateAll marks 0x8, each followed by requestRebind; executeBindings takes and clears the
 * bits under the object's lock and, when either is set, passes the chosen message to
 * ErrorTextBinder for messageTextView.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import androidx.databinding.DataBindingComponent

internal class PaymentUnavailableBinding(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    grandparent: View,
    child: View
) : QrnBinding(_bindingComponent, _root, grandparent, child) {
    /**
     * Every read and write of this field happens inside synchronized(this).
     */
    var dirtyFlags = 0L

    private fun internalSetCard(paymentMethod: Card?) {
        this.card = paymentMethod
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1.toLong()
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8.toLong()
        }
        requestRebind()
    }

    override fun executeBindings() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            // Clearing under the lock means a card set during binding keeps its bit for the next
            // pass.
            dirtyFlags = 0
            flags
        }

        val newClientRegion1 = card
        val currentHasPayment: StringResourceHolder?
        if (dirty and 0x9L != 0L && newClientRegion1 != null) {
            currentHasPayment =
                StringResourceHolder(
                    if (newClientRegion1.orderHasRewards)
                        if (newClientRegion1.isPickupOrder) R.string.no_payment_available_pickup_with_reward_message
                        else R.string.no_payment_available_delivery_with_reward_message
                    else
                        if (newClientRegion1.isPickupOrder) R.string.no_payment_available_pickup_no_reward_message
                        else R.string.no_payment_available_delivery_no_reward_message
                )
        } else {
            currentHasPayment = null
        }

        // A null holder is still passed on, so clearing the card also reaches ErrorTextBinder.
        if (dirty and 0x9L != 0L) {
            ErrorTextBinder.setText(
                messageTextView as TextView,
                currentHasPayment
            )
        }
    }

    /**
     * Only id 40, the id notified in internalSetCard, affects the display; ids 2 and 52 are
     * accepted, and any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (40 == variableId) {
            internalSetCard(value as Card?)
            return true
        }
        if (2 == variableId) {
            internalSetParam1(value as AccountActions?)
            return true
        }
        if (52 == variableId) {
            internalSetParam2(value as Int?)
            return true
        }
        return false
    }

    // Accepted by the layout but not bound to any view.
    private fun internalSetParam1(
        param1: AccountActions?
    ) {
    }

    private fun internalSetParam2(
        param2: Int?
    ) {
    }

    /**
     * Reports no change for every field id.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val VIEW_ID_MAP: SparseIntArray = SparseIntArray().apply {
            put(R.id.pill_payment_unavailable, 2)
        }
    }
}
