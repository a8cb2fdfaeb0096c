/*
 * Keeps one observable form state for a receipt entry screen and exposes each field as a mapped
 * value for binding. Focus changes on the check number, purchase date and total fields drive it.
 * Gaining focus swaps the illustration through setImage. Losing focus validates the check number
 * or the date, or applies PurchaseTotalReset to the total. The validators write an error hint or
 * error into the state and return whether the value passed.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.addorderdetails

import android.view.View
import com.bellavia.FocusChangedListener
import com.bellavia.PurchaseDateReset
import com.bellavia.PurchaseTotalReset
import com.bellavia.RetroCreditAddOrderDetailsState
import com.bellavia.ObservableState
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.BaseViewModel
import androidx.lifecycle.map
import com.google.android.material.textfield.TextInputLayout

class RetroCreditAddOrderDetailsViewModel : BaseViewModel(), FocusChangedListener {
    val uiState = ObservableState(RetroCreditAddOrderDetailsState())

    /**
     * Each of these values is derived from uiState, so every uiState.update flows through to all
     * of them.
     */
    val isSubmitEnabled = uiState.map { it.isSubmitEnabled }
    val purchaseDate = uiState.map { it.purchaseDate }
    val purchaseTotal = uiState.map { it.purchaseTotal }
    val checkNumber = uiState.map { it.checkNumber }
    val purchaseTotalHint = uiState.map { it.purchaseTotalHint }
    val checkNumberIcon = uiState.map { it.checkNumberIcon }
    val checkNumberHint = uiState.map { it.checkNumberHint }
    val purchaseDateIcon = uiState.map { it.purchaseDateIcon }
    val purchaseDateHint = uiState.map { it.purchaseDateHint }
    val totalIcon = uiState.map { it.totalIcon }
    val purchaseDateError = uiState.map { it.purchaseDateError }
    val imageRes = uiState.map { it.imageRes }

    /**
     * With skipOnEmpty, an empty field returns true and leaves any existing hint untouched, so
     * leaving a blank field on blur shows no error.
     */
    fun validateCheckNumber(skipOnEmpty: Boolean): Boolean {
        return if (skipOnEmpty && uiState.value.checkNumber.isEmpty()) {
            true
        } else {
            // Only an exact length counts: "1234" or "123456" fails, "12345" passes.
            val isValid = uiState.value.checkNumber.length == 5
            uiState.update {
                it.copy(
                    checkNumberHint =
                        if (!isValid && it.checkNumber.length != 5) {
                            StringResourceHolder(R.string.check_number_error)
                        } else {
                            null
                        },
                )
            }
            isValid
        }
    }

    fun validatePurchaseDate(skipOnEmpty: Boolean): Boolean {
        return if (skipOnEmpty && uiState.value.purchaseDate.isEmpty()) {
            true
        } else {
            // The result is read before the update and returned unchanged. The update lambda
            // repeats the check on its own state copy.
            val isDateValid = uiState.value.isPurchaseDateValid()
            uiState.update {
                it.copy(
                    purchaseDateError =
                        if (!isDateValid && !it.isPurchaseDateValid()) {
                            StringResourceHolder(R.string.purchase_date_error)
                        } else {
                            null
                        },
                )
            }
            isDateValid
        }
    }

    fun setImage(image: Int) {
        uiState.update { it.copy(imageRes = image) }
    }

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        ((view.parent.parent) as TextInputLayout).isEndIconVisible = view.hasFocus()
        if (R.id.et_check_number == view.id) {
            if (hasFocus) {
                setImage(R.drawable.receipt_check_number)
            } else {
                validateCheckNumber(skipOnEmpty = true)
            }
        }
        if (R.id.et_purchase_date == view.id) {
            if (hasFocus) {
                setImage(R.drawable.receipt_order_date)
            } else {
                // The field still holds the date pattern itself
                if (uiState.value.purchaseDate.equals(
                        "MM/dd/yyyy",
                        ignoreCase = true,
                    )
                ) {
                    // The reset runs before validation, so validatePurchaseDate sees the reset
                    // value rather than the pattern text.
                    uiState.update(PurchaseDateReset)
                }
                validatePurchaseDate(skipOnEmpty = true)
            }
        }
        if (R.id.et_total == view.id) {
            if (hasFocus) {
                setImage(R.drawable.receipt_total)
                // This hint is shown only while the total field has focus.
                uiState.update {
                    it.withPurchaseTotalHint(StringResourceHolder(R.string.purchase_total_focussed_hint))
                }
            } else {
                // Leaving the total field runs PurchaseTotalReset and no validation.
                uiState.update(PurchaseTotalReset)
            }
        }
    }
}
