/*
 * Shows the rate-the-app dialog reached after a positive experience choice. "Rate our app"
 * forwards to the FeedbackView from the host activity's feedbackHelper, while "done" only closes
 * the dialog. The listener is fetched in onCreateDialog, where this fragment builds its whole UI,
 * and it is cleared in onDestroyView.
 */
package com.bellavia.ordering.ui.feature.feedback

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity
import com.bellavia.ordering.util.ObjectUtils

class FeedbackRateAppFragment : DialogFragment() {

    private var feedbackViewListener: FeedbackView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_feedback_rate_app, null)
        feedbackViewListener = ObjectUtils.asOptionalType((activity as ParentBaseActivity).feedbackHelper, FeedbackView::class.java)

        return createDialog(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        feedbackViewListener = null
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun createDialog(view: View): Dialog {
        // Both buttons rely on AlertDialog closing itself after a button press, so the negative
        // handler can stay empty.
        return activity?.let { activity ->
            AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setView(view)
                .setPositiveButton(R.string.rate_our_app) { _, _ ->
                    feedbackViewListener?.rateAppClicked()
                }
                .setNegativeButton(R.string.done) { _, _ -> }
                .create()
        }!!
    }

    companion object {
        val TAG: String = FeedbackRateAppFragment::class.java.simpleName

        fun createInstance(): DialogFragment = FeedbackRateAppFragment()
    }
}
