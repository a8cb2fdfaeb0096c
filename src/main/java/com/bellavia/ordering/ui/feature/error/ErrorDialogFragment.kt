/*
 * Shows an alert dialog whose title, message and button label come from fragment arguments set in
 * newInstance, and reports the button press together with the stored ErrorCode. onCreateDialog
 * inflates the layout and hands it to createDialog, which fills it in. On click, the fragment
 * looks up an ErrorDialogListener parent through ActivityUtils.parentAsOptionalType and calls it
 * only if one is found.
 */
package com.bellavia.ordering.ui.feature.error

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.bellavia.ordering.R
import com.bellavia.ordering.network.model.ErrorCode
import com.bellavia.ordering.util.ActivityUtils
import com.bellavia.ordering.util.ViewUtility

class ErrorDialogFragment : DialogFragment() {
    companion object {
        val TAG: String = ErrorDialogFragment::class.java.simpleName
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE_BUTTON_LABEL = "positiveButtonLabel"
        private const val ARG_ERROR_CODE = "errorCode"

        fun newInstance(title: String,
                        message: String,
                        errorCode: ErrorCode,
                        positiveButtonLabel: String): ErrorDialogFragment {
            val errorDialogFragment = ErrorDialogFragment()
            val args = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_POSITIVE_BUTTON_LABEL, positiveButtonLabel)
                // Stored as a Serializable in the arguments, so it is read back with
                // getSerializable when the button is clicked.
                putSerializable(ARG_ERROR_CODE, errorCode)
            }
            errorDialogFragment.arguments = args
            return errorDialogFragment
        }
    }

    /**
     * Implemented by the parent that ActivityUtils resolves; the AlertDialog still dismisses on
     * the positive button even when no listener is found.
     */
    interface ErrorDialogListener {
        fun onErrorButtonClick(errorCode: ErrorCode)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null root because the view is given to the AlertDialog builder rather
        // than attached to a parent here.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_error_dialog, null)
        return createDialog(view)
    }

    private fun createDialog(view: View): Dialog {
        var dialogPositiveButtonLabel: String? = null
        arguments?.let {
            ViewUtility.setTextAndVisibility(it.getString(ARG_TITLE), view.findViewById(R.id.heading))
            ViewUtility.setTextAndVisibility(it.getString(ARG_MESSAGE), view.findViewById(R.id.subheading))
            val positiveButtonLabel = it.getString(ARG_POSITIVE_BUTTON_LABEL)
            // A missing or empty label falls back to the platform "OK" string; if arguments is
            // null, the label stays null.
            dialogPositiveButtonLabel = if (positiveButtonLabel.isNullOrEmpty()) {
                getString(android.R.string.ok)
            } else {
                positiveButtonLabel
            }
        }

        val context = activity
        // Throws when the fragment has no host activity, because the builder needs a context.
        if (context == null) {
            throw NullPointerException()
        } else {
            return AlertDialog.Builder(context, R.style.AlertDialogTheme).setView(view)
                .setPositiveButton(dialogPositiveButtonLabel, DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                    val parentListener: ErrorDialogListener? = ActivityUtils.parentAsOptionalType(this, ErrorDialogFragment.ErrorDialogListener::class.java)
                    parentListener?.let {
                        // The code is read from the arguments at click time, not captured when the
                        // dialog is built.
                        val errorCode = arguments?.getSerializable(ARG_ERROR_CODE)
                        it.onErrorButtonClick(errorCode as ErrorCode)
                    }
                }).create()
        }
    }
}
