/*
 * Groups the string and image resources for retro credits into one value. As a data class it gets
 * equals, hashCode and copy over all eleven properties; only toString is written by hand.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/** Texts and banners shown for retro credits. */
data class RetroCreditLabels(
    val codeLabel: StringResourceHolder,
    val codeEmptyError: StringResourceHolder,
    val codeLengthError: StringResourceHolder,
    val codeInvalidError: StringResourceHolder,
    val codeNoResultsError: StringResourceHolder,
    val introDisclaimer: StringResourceHolder,
    val codeBanner: ImageResourceHolder,
    val dateBanner: ImageResourceHolder,
    val orderBanner: ImageResourceHolder,
    val priceBanner: ImageResourceHolder,
    val purchaseTotalHint: StringResourceHolder,
) {
    /**
     * Prints under the name RetroCredit rather than RetroCreditLabels, listing every property in
     * declaration order.
     */
    override fun toString(): String =
        "RetroCredit(codeLabel=$codeLabel, codeEmptyError=$codeEmptyError, codeLengthError=$codeLengthError, " +
            "codeInvalidError=$codeInvalidError, codeNoResultsError=$codeNoResultsError, " +
            "introDisclaimer=$introDisclaimer, codeBanner=$codeBanner, dateBanner=$dateBanner, " +
            "orderBanner=$orderBanner, priceBanner=$priceBanner, purchaseTotalHint=$purchaseTotalHint)"
}
