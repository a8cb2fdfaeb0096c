/*
 * Hosts a Compose body inside a plain AlertDialog that has no title or buttons of its own. The
 * content gets a callback that dismisses this dialog fragment.
 */
package com.bellavia.ordering.ui.fragment.university

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.platform.ComposeView

/**
 * Uses dismiss() as the callback, so closing the dialog goes through the DialogFragment and its
 * state is cleared.
 */
class NotificationEnablementDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = ComposeView(requireContext())
        view.setContent {
            NotificationEnablementDialogContent {
                dismiss()
            }
        }
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }
}
