/*
 * Pairs a promo code with a flag; toString prints it labelled Data.
 */
package com.bellavia

data class PromoCodeData(
    val promoCode: String,
    val ignoreNestedCopErrorCode: Boolean
) {
    override fun toString(): String =
        "Data(promoCode=$promoCode, ignoreNestedCopErrorCode=$ignoreNestedCopErrorCode)"
}
