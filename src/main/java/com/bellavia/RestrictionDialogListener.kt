package com.bellavia

/**
 * The buttons of a promo restriction dialog (delivery only, pickup only, rewards only): confirm
 * takes the dialog's way out, dismiss records the promo error (FulfilmentRestrictionAction).
 */
interface RestrictionDialogListener {
    fun onDismiss()

    fun onConfirm()
}
