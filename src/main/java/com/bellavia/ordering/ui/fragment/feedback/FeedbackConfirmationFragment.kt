package com.bellavia.ordering.ui.fragment.feedback

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.BaseViewModel
import com.bellavia.DialogContentObserver
import com.bellavia.FeedbackBindingBase
import com.bellavia.FeedbackConfirmationFragmentArgs
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationViewModel as FeedbackRatingViewModel
import com.bellavia.NotificationChecker
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS

class FeedbackConfirmationFragment : BaseViewBindingFragment<FeedbackRatingViewModel, FeedbackBindingBase>() {

    private val args: FeedbackConfirmationFragmentArgs by navArgs()

    private val sharedViewModel: FeedbackRatingViewModel by sharedViewModel()

    override val layoutId: Int get() = R.layout.fragment_feedback_confirmation

    override val viewModel: BaseViewModel
        get() = sharedViewModel

    /**
     * Checked on each resume so a change made in system settings while away is picked up on
     * return.
     */
    override fun onResume() {
        super.onResume()
        sharedViewModel.notificationsDidChange(
            NotificationChecker(context as Activity).notificationManager.areNotificationsEnabled()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is disabled while a request is in progress to block repeat input.
        sharedViewModel.progress.observe(viewLifecycleOwner, DialogContentObserver { isLoading ->
            binding.root.isEnabled = !isLoading
        })
        FS.unmask(binding.root)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
