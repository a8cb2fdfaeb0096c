/*
 * Groups five string resource holders, two for code errors and three for delivery or pickup search
 * hints and messages, into a value object. Its equality, hash and text form are written by hand
 * over all five fields.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

class FacStrings(
    val codeInvalidError: StringResourceHolder,
    val codeRequiredError: StringResourceHolder,
    val deliverySearchHint: StringResourceHolder,
    val pickupSearchHint: StringResourceHolder,
    val pickupSearchMessage: StringResourceHolder,
) {

    /**
     * Two instances are equal only when all five holders compare equal pairwise, and the identity
     * check returns early for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FacStrings) return false

        if (codeInvalidError != other.codeInvalidError) return false
        if (codeRequiredError != other.codeRequiredError) return false
        if (deliverySearchHint != other.deliverySearchHint) return false
        if (pickupSearchHint != other.pickupSearchHint) return false
        if (pickupSearchMessage != other.pickupSearchMessage) return false

        return true
    }

    /**
     * Folds the five hashes together with the multiply-by-31 scheme, so objects that are equal
     * always give the same hash.
     */
    override fun hashCode(): Int {
        var result = codeInvalidError.hashCode()
        result = 31 * result + codeRequiredError.hashCode()
        result = 31 * result + deliverySearchHint.hashCode()
        result = 31 * result + pickupSearchHint.hashCode()
        result = 31 * result + pickupSearchMessage.hashCode()
        return result
    }

    /**
     * The text form is labelled FAC, not with the class name.
     */
    override fun toString(): String {
        return "FAC(codeInvalidError=$codeInvalidError, codeRequiredError=$codeRequiredError, deliverySearchHint=$deliverySearchHint, pickupSearchHint=$pickupSearchHint, pickupSearchMessage=$pickupSearchMessage)"
    }
}
