/*
 * Confirms submitted feedback through an activity-shared view model created with the rating and
 * the contact flag from the navigation arguments. On every resume it reports whether notifications
 * are enabled, and the whole screen is disabled while the view model's progress shows loading.
 */
package com.bellavia.ordering.ui.fragment.feedback

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.BaseViewModel
import com.bellavia.DialogContentObserver
import com.bellavia.FeedbackBindingBase
import com.bellavia.FeedbackConfirmationFragmentArgs
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationViewModel
import androidx.core.app.NotificationManagerCompat
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class FeedbackConfirmationFragment : BaseViewBindingFragment<FeedbackConfirmationViewModel, FeedbackBindingBase>() {

    private val args: FeedbackConfirmationFragmentArgs by navArgs()

    // The rating and whether contact was asked for are the view model's parameters (ViewModelFactory3 case 3).
    private val sharedViewModel: FeedbackConfirmationViewModel by sharedViewModel(parameters = { parametersOf(args.feedbackRating, args.contactRequired) })

    override val layoutId: Int get() = R.layout.fragment_feedback_confirmation

    override val viewModel: FeedbackConfirmationViewModel
        get() = sharedViewModel

    override fun onResume() {
        super.onResume()
        // Checked on each resume rather than once, so a change made in the system settings while
        // the app was in the background reaches the view model when the user comes back.
        sharedViewModel.notificationsDidChange(
            NotificationManagerCompat.from(context as Activity).areNotificationsEnabled()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root is disabled for as long as the progress value is true and enabled again when it
        // turns false.
        sharedViewModel.progress.observe(viewLifecycleOwner, DialogContentObserver({ isLoading: Boolean ->
            binding!!.root.isEnabled = !isLoading
        }, 1))
        FS.unmask(binding!!.root)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
