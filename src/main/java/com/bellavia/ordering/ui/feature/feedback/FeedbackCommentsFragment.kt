/*
 * Shows a dialog that asks for feedback through five checkable reasons plus send and nevermind
 * buttons. onCreateDialog inflates the content once into alertView, and onCreateView returns that
 * same view, so requireView finds the reason items inside the dialog. Tapping a reason toggles it,
 * and send is enabled only while at least one reason is checked. Button handlers are attached when
 * the dialog shows; each reports to the host activity's feedback helper (send also passes the
 * checked reasons as analytics events) and then dismisses.
 */
package com.bellavia.ordering.ui.feature.feedback

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.R
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity
import com.bellavia.ordering.util.ObjectUtils

import java.util.ArrayList

class FeedbackCommentsFragment : DialogFragment(), View.OnClickListener {

    /**
     * Shared between onCreateDialog, which fills it, and onCreateView, which returns it.
     * onCreateDialog must therefore run first.
     */
    private lateinit var alertView: View

    private var feedbackViewListener: FeedbackView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the AlertDialog, not a container, owns this view.
        alertView = LayoutInflater.from(context).inflate(R.layout.fragment_feedback_comments, null)
        val alertDialog = createDialog(alertView)
        alertDialog.setOnShowListener(getOnShowListener())
        return alertDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the dialog's own content view makes it the fragment's view, so requireView and
        // onViewCreated work on the dialog layout.
        return alertView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a ParentBaseActivity, or the cast throws. The listener may still end up
        // null, and the button handlers check for that.
        feedbackViewListener = ObjectUtils.asOptionalType((activity as ParentBaseActivity).feedbackHelper, FeedbackView::class.java)
        setOnClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the view, so a later button tap skips the callback instead of
        // reaching an old helper.
        feedbackViewListener = null
    }

    override fun onClick(v: View?) {
        // Only the five reason items register this fragment as their listener, and each is cast to
        // CheckedTextView.
        val view = v as CheckedTextView
        // The checked state is flipped here by hand, and then the send button is recomputed from
        // all five items.
        view.isChecked = !view.isChecked
        setSendFeedbackState()
    }

    private fun createDialog(view: View): Dialog {
        val alert = activity?.let {
            // Both buttons get null listeners here because the real handlers are attached in the
            // show listener, once getButton can return the buttons.
            AlertDialog.Builder(it, R.style.AlertDialogTheme)
                    .setView(view)
                    .setPositiveButton(R.string.send_feedback, null)
                    .setNegativeButton(R.string.nevermind, null)
                    .create()
        }
        // Assumes the fragment is attached to an activity when the dialog is built.
        return alert!!
    }

    private fun getOnShowListener(): DialogInterface.OnShowListener {
        return DialogInterface.OnShowListener {
            val onSubmitFeedback = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            // Send starts disabled because no reason is checked yet, and setSendFeedbackState
            // turns it on after the first check.
            onSubmitFeedback.isEnabled = false
            InstrumentationCallbacks.setOnClickListenerCalled(onSubmitFeedback, View.OnClickListener {
                if (feedbackViewListener != null) {
                    // mappedEvents is read at tap time, so it reflects the checks as they stand
                    // when send is pressed.
                    feedbackViewListener!!.onFeedbackSubmitted(mappedEvents)
                }
                dialog?.dismiss()
            })
            val onNeverMindClicked = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)
            InstrumentationCallbacks.setOnClickListenerCalled(onNeverMindClicked, View.OnClickListener {
                if (feedbackViewListener != null) {
                    feedbackViewListener!!.onNeverMindClicked()
                }
                dialog?.dismiss()
            })
        }
    }

    private fun setOnClickListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById(R.id.commentAppIsHard), this)
        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById(R.id.commentCouldntCustomize), this)
        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById(R.id.commentFoodWasntReady), this)
        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById(R.id.commentWasntAccurate), this)
        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById(R.id.commentSomethingElse), this)
    }

    /**
     * Enabled if any one of the five is checked. For example, checking only the food-not-ready
     * item enables send, and unchecking it disables send again.
     */
    private fun setSendFeedbackState() {
        val anyChecked = requireView().findViewById<CheckedTextView>(R.id.commentAppIsHard).isChecked
                || requireView().findViewById<CheckedTextView>(R.id.commentCouldntCustomize).isChecked
                || requireView().findViewById<CheckedTextView>(R.id.commentFoodWasntReady).isChecked
                || requireView().findViewById<CheckedTextView>(R.id.commentWasntAccurate).isChecked
                || requireView().findViewById<CheckedTextView>(R.id.commentSomethingElse).isChecked

        val onSubmitFeedback = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        onSubmitFeedback.isEnabled = anyChecked
    }

    /**
     * The event order follows these checks and not the order of taps. Checking something-else
     * first and then app-is-hard still gives [RATING_APP_HARD_TO_USE_CLICK,
     * RATING_SOMETHING_ELSE_CLICK]. With nothing checked the list is empty.
     */
    internal val mappedEvents: List<AnalyticsManager.Event>
        get() {
            val events = ArrayList<AnalyticsManager.Event>()
            if (requireView().findViewById<CheckedTextView>(R.id.commentAppIsHard).isChecked) {
                events.add(AnalyticsManager.Event.RATING_APP_HARD_TO_USE_CLICK)
            }
            if (requireView().findViewById<CheckedTextView>(R.id.commentCouldntCustomize).isChecked) {
                events.add(AnalyticsManager.Event.RATING_COULDNT_CUSTOMIZE_CLICK)
            }
            if (requireView().findViewById<CheckedTextView>(R.id.commentFoodWasntReady).isChecked) {
                events.add(AnalyticsManager.Event.RATING_FOOD_NOT_READY_CLICK)
            }
            if (requireView().findViewById<CheckedTextView>(R.id.commentWasntAccurate).isChecked) {
                events.add(AnalyticsManager.Event.RATING_ORDER_INACCURATE_CLICK)
            }
            if (requireView().findViewById<CheckedTextView>(R.id.commentSomethingElse).isChecked) {
                events.add(AnalyticsManager.Event.RATING_SOMETHING_ELSE_CLICK)
            }
            return events
        }

    companion object {

        /**
         * This is the class's simple name, "FeedbackCommentsFragment".
         */
        val TAG = FeedbackCommentsFragment::class.java.simpleName

        fun createInstance(): DialogFragment {
            return FeedbackCommentsFragment()
        }
    }
}
