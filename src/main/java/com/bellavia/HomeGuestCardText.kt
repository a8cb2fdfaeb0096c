/*
 * Holds the guest card's title and description resources, with equality, hashing and text output
 * all based on both fields.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

class HomeGuestCardText(
    val guestCardTitle: StringResourceHolder,
    val guestCardDescription: StringResourceHolder
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HomeGuestCardText) {
            return false
        }
        if (guestCardTitle != other.guestCardTitle) {
            return false
        }
        if (guestCardDescription != other.guestCardDescription) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The title hash is multiplied by 31 before the description hash is added, so swapping the
        // two values usually changes the hash.
        return guestCardTitle.hashCode() * 31 + guestCardDescription.hashCode()
    }

    override fun toString(): String {
        // The printed label starts with Home rather than the class name.
        return "Home(guestCardTitle=$guestCardTitle, guestCardDescription=$guestCardDescription)"
    }
}
