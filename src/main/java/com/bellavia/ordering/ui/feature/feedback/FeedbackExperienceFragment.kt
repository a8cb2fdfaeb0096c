/*
 * Shows the first feedback prompt as an AlertDialog, in which two image buttons report a positive
 * or negative experience and a "not now" button declines. onCreateDialog inflates the content view
 * and keeps it in alertView, and onCreateView hands back that same view so the fragment's view
 * lifecycle runs on it. Each choice goes to the FeedbackView taken from the host
 * ParentBaseActivity's feedbackHelper, and that helper decides which dialog comes next.
 */
package com.bellavia.ordering.ui.feature.feedback

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity
import com.bellavia.ordering.util.ObjectUtils

class FeedbackExperienceFragment : DialogFragment(), View.OnClickListener {

    private var feedbackViewListener: FeedbackView? = null
    /**
     * Set in onCreateDialog, which DialogFragment calls before onCreateView, so it is already
     * initialized when onCreateView returns it.
     */
    private lateinit var alertView: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        alertView = LayoutInflater.from(context).inflate(R.layout.fragment_feedback_experience, null)
        return createDialog(alertView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return alertView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up from the host activity once the view exists. If the lookup yields null, every
        // click is silently not forwarded, because each call on the listener is null-safe.
        feedbackViewListener = ObjectUtils.asOptionalType((activity as ParentBaseActivity).feedbackHelper, FeedbackView::class.java)

        setOnClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the fragment keeps no reference to the helper after teardown.
        feedbackViewListener = null
    }

    /**
     * Only the two image buttons are wired to this listener. Each one reports its choice and then
     * dismisses explicitly, because buttons inside a custom view do not close an AlertDialog on
     * their own.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.feedbackPositive -> {
                feedbackViewListener?.onFeedbackExperienceSelected(true)
                dialog?.dismiss()
            }
            R.id.feedbackNegative -> {
                feedbackViewListener?.onFeedbackExperienceSelected(false)
                dialog?.dismiss()
            }
        }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun createDialog(view: View): Dialog {
        return activity?.let { activity ->
            AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setView(view)
                .setPositiveButton(R.string.not_now) { _, _ ->
                    feedbackViewListener?.onNotNowClicked()
                }
                .create()
        }!!
    }

    private fun setOnClickListeners() {
        view!!.findViewById<ImageButton>(R.id.feedbackPositive).setOnClickListener(this)
        view!!.findViewById<ImageButton>(R.id.feedbackNegative).setOnClickListener(this)
    }

    companion object {
        val TAG: String = FeedbackExperienceFragment::class.java.simpleName

        fun createInstance(): DialogFragment = FeedbackExperienceFragment()
    }
}
