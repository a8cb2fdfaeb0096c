package com.bellavia

/**
 * A dialog button's action (DialogState.positiveAction, as DialogDismissAction is handed on):
 * pressing the button runs onDismiss.
 */
interface DismissListener : () -> Unit {
    fun onDismiss()

    override fun invoke() = onDismiss()
}
