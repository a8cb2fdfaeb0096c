package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/** The retro-credit order-details step's state (RetroCreditAddOrderDetailsViewModel): the receipt's date, total and check number. */
data class RetroCreditAddOrderDetailsState(
    val purchaseDate: String = "",
    val purchaseTotal: String = "",
    val checkNumber: String = "",
    val purchaseTotalHint: StringResourceHolder? = StringResourceHolder(R.string.purchase_total_hint_text),
    val checkNumberIcon: Int? = null,
    val checkNumberHint: StringResourceHolder? = null,
    val purchaseDateIcon: Int? = null,
    val purchaseDateHint: StringResourceHolder? = null,
    val totalIcon: Int? = null,
    val purchaseDateError: StringResourceHolder? = null,
    val imageRes: Int = R.drawable.receipt_order_date,
) {
    /** Submit needs a five-character check number, a valid purchase date and a total above zero. */
    val isSubmitEnabled: Boolean
        get() = checkNumber.length == 5 && isPurchaseDateValid() &&
            (purchaseTotal.replace(Regex("[^0-9.]"), "").toDoubleOrNull() ?: 0.0) > 0.0

    /** The purchase (MM/dd/yyyy) must fall within the last 30 days and not in the future. */
    fun isPurchaseDateValid(): Boolean {
        val days = daysBetween(purchaseDate, "MM/dd/yyyy") ?: return false
        return days > -30 && days < 1
    }

    fun withPurchaseTotalHint(hint: StringResourceHolder?): RetroCreditAddOrderDetailsState = copy(purchaseTotalHint = hint)
}
