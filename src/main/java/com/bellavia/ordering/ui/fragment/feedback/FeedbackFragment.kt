/*
 * Shows the feedback screen for the order in the navigation arguments, with its issues laid out in
 * a wrapped, centred grid. The activity-shared view model, built with that order id, drives it:
 * the header reports to it, its state feeds the issue list, and its one-off actions navigate after
 * submission, redraw a single row or replace the list. Each time the view is created, the feedback
 * notification channel is removed.
 */
package com.bellavia.ordering.ui.fragment.feedback

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.Observer
import com.bellavia.ViewBindingBase2
import com.bellavia.FeedbackFragmentArgs
import com.bellavia.FeedbackViewModel
import com.bellavia.ItemAdapter
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.applyInsets
import com.bellavia.bindTransition
import com.bellavia.disableChangeAnimations
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class FeedbackFragment : BaseViewBindingFragment<FeedbackViewModel, ViewBindingBase2>() {

    private val args: FeedbackFragmentArgs by navArgs()

    // The order being rated is the view model's first parameter (ViewModelCreator case 11).
    override val viewModel: FeedbackViewModel by sharedViewModel(parameters = { parametersOf(args.orderId) })

    /**
     * Held by the fragment and created on first use, so the same adapter and its rows serve every
     * view this fragment creates.
     */
    private val issuesAdapter: Lazy<ItemAdapter> = lazy { ItemAdapter(viewModel) }

    override val layoutId: Int get() = R.layout.fragment_feedback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.feedbackHeader.setListener(viewModel)
        binding!!.nsvFeedbackContent.bindTransition(binding!!.viewFeedback, R.id.feedback_transition)
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            // Request a new layout only when the value actually changes (the setter's own check)
            justifyContent = JustifyContent.CENTER
        }
        binding!!.rvFeedbackIssues.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            disableChangeAnimations()
            itemAnimator = null
            this.adapter = issuesAdapter.value
            this.layoutManager = layoutManager
        }
        FS.unmask(binding!!.root)
        val feedbackState = viewModel.state.asFlow()
        val resumedState = LifecycleState.RESUMED
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is resumed: pausing cancels the collection and each
            // resume starts it again, and the LiveData-backed flow then delivers the latest state
            // first, so the list catches up on anything missed.
            repeatOnLifecycle(resumedState) {
                feedbackState.collect { state ->
                    issuesAdapter.value.submitList(state.feedbackIssueList)
                }
            }
        }
        viewModel.actionSubmitFeedback.observe(viewLifecycleOwner, Observer { directions ->
            findNavController().navigate(directions)
        })
        // Redraws just the row at that position, for example a toggled issue at position 2,
        // instead of resubmitting the whole list.
        viewModel.actionSelectorChanged.observe(viewLifecycleOwner, Observer { position ->
            issuesAdapter.value.notifyItemChanged(position)
        })
        // Uses the same adapter as the state collector, so whichever list arrives last is the one
        // on screen.
        viewModel.actionIssuesSelected.observe(viewLifecycleOwner, Observer { issues ->
            issuesAdapter.value.submitList(issues)
        })

        val nmgr = (context as Activity).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes the channel by its id through the system notification manager, each time this
        // view is created.
        nmgr.deleteNotificationChannel("feedback_channel")
    }

    override fun setupWindow() {
        super.setupWindow()
        requireView().applyInsets { bottom = true }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
