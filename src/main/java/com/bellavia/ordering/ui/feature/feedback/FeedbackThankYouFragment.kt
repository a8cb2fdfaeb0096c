/*
 * Shows a brief thank-you dialog that closes itself. When the dialog is shown, a Runnable is
 * posted to run 3000 ms later and dismiss it if it is still showing. The handler and runnable
 * fields hold that pending timer so onDismiss can cancel it, which keeps the callback from firing
 * after an early manual dismissal.
 */
package com.bellavia.ordering.ui.feature.feedback

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.bellavia.ordering.R

class FeedbackThankYouFragment : DialogFragment() {

    /**
     * Both stay null until the dialog is first shown, and both are reset to null on dismiss.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_feedback_thank_you, null)
        return createDialog(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        handler?.let {
            runnable?.let { runnable -> it.removeCallbacks(runnable) }
        }
        runnable = null
        handler = null
        super.onDismiss(dialog)
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    protected fun createDialog(view: View): Dialog {
        return activity?.let { activity ->
            AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setView(view)
                .create().apply {
                    // The timer starts when the dialog is shown, not when it is created, so the
                    // 3000 ms count from the moment it appears.
                    setOnShowListener { setDialogDismissTimer() }
                }
        }!!
    }

    private fun setDialogDismissTimer() {
        handler = Handler()
        runnable = Runnable {
            if (dialog!!.isShowing) {
                // Uses the state-loss variant because the delayed callback can run after the host
                // has saved its state.
                dismissAllowingStateLoss()
            }
        }
        handler?.postDelayed(runnable!!,
            DURATION_THREE_SECONDS.toLong())
    }

    companion object {
        private const val DURATION_THREE_SECONDS = 3000
        val TAG: String = FeedbackThankYouFragment::class.java.simpleName

        fun createInstance(): DialogFragment = FeedbackThankYouFragment()
    }
}
