/*
 * Bottom-sheet state for a cancelled order that works out whether a support contact can be offered
 * and builds the text naming it.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class CancelledOrderState(
    val deliveryOrderContactSupport: ContactInfo?,
    val pepperState: PepperState2,
) : BottomSheetState() {
    /**
     * False when there is no contact or its phone is blank, so a contact with only link text does
     * not count.
     */
    @JvmField internal val hasContactSupport =
        deliveryOrderContactSupport?.let { contact -> !contact.linkPhone.isBlank() } ?: false

    /**
     * Null only when no contact exists; it is still built for a blank phone, so check
     * hasContactSupport before showing it.
     */
    @JvmField internal val contactSupportText = deliveryOrderContactSupport?.let { contactInfo ->
        StringResourceHolder(
            R.string.contact_support_text,
            listOf(contactInfo.linkText, contactInfo.linkPhone),
        )
    }

    override val peekHeight: Int
        get() = R.dimen.canceled_status_peek_height

    override fun toString(): String =
        "CancelledState(deliveryOrderContactSupport=$deliveryOrderContactSupport, pepperState=$pepperState)"
}
