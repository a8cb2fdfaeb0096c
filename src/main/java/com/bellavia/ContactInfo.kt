package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * Customer support details for a delivery order.
 *
 * @param message Message shown to the customer.
 * @param linkText Customer support link text message.
 * @param linkPhone Customer support phone number.
 */
class ContactInfo(
    val message: StringResourceHolder,
    val linkText: String,
    val linkPhone: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfo) return false

        if (message != other.message) return false
        if (linkText != other.linkText) return false
        if (linkPhone != other.linkPhone) return false

        return true
    }

    /**
     * Combines the same three fields as equals() with multiplier 31, so equal instances always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + linkText.hashCode()
        result = 31 * result + linkPhone.hashCode()
        return result
    }

    /**
     * The printed type name is DeliverOrderCustomerSupport, not ContactInfo, which matters when
     * searching logs.
     */
    override fun toString(): String {
        return "DeliverOrderCustomerSupport(message=$message, linkText=$linkText, linkPhone=$linkPhone)"
    }
}
