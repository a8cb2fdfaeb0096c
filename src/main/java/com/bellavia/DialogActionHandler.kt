/*
 * Sends a dialog button event to the presenter's listener according to action. Positive and
 * negative close the dialog afterwards, except that positive with pending input is handed to
 * UiExtensions.submitInput instead. Dismiss clears focus from the input field before notifying.
 */
package com.bellavia

import android.widget.EditText

/** Handles the dialog's buttons; [action] selects positive (0), negative (1) or dismiss (2). */
class DialogActionHandler(
    @JvmField val presenter: DialogState,
    @JvmField val dialog: XEditDialog,
    @JvmField val action: Int,
) : Function1<XEditDialog, Unit> {

    /**
     * Fixes action to 2, so this handler always takes the dismiss branch, which also catches any
     * value other than 0 or 1.
     */
    constructor(dialog: XEditDialog, presenter: DialogState) : this(presenter, dialog, 2)

    override fun invoke(it: XEditDialog) {
        when (action) {
            0 -> {
                val presenter = this.presenter
                val pendingInput = presenter.pendingInput
                val dialog = this.dialog
                // With pending input, this branch neither calls onPositiveClick nor dismisses the
                // dialog itself.
                if (pendingInput != null) {
                    UiExtensions.submitInput(dialog, presenter)
                } else {
                    presenter.listener.onPositiveClick()
                    dialog.dismiss()
                }
            }
            1 -> {
                presenter.listener.onNegativeClick()
                dialog.dismiss()
            }
            else -> {
                val view = dialog.findViewById<EditText>(com.bellavia.ordering.R.id.et_input_text)
                view?.clearFocus()
                presenter.listener.onDismiss()
            }
        }
    }
}
