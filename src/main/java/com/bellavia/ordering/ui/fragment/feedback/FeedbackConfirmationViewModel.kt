package com.bellavia.ordering.ui.fragment.feedback

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.bellavia.DialogState
import com.bellavia.EventChannel
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.FeedbackConfirmationState
import com.bellavia.PreferencesStore
import com.bellavia.StateHolder
import com.bellavia.ordering.enums.FeedbackRatingType
import com.bellavia.BaseViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/**
 * Confirmation screen after feedback; texts are derived from the rating type and whether a close
 * button shows.
 */
class FeedbackConfirmationViewModel(
    feedbackRatingType: FeedbackRatingType,
    showClose: Boolean,
    val preferenceManager: PreferencesStore,
) : BaseViewModel() {

    /**
     * The two trailing flags start false and are set by the reducer in init.
     */
    private val confirmationState = StateHolder<FeedbackConfirmationState>(
        FeedbackConfirmationState(feedbackRatingType, showClose, false, false)
    )

    /**
     * Each flow is mapped from the same state and deduplicated so the view only rebinds on
     * real changes.
     * All four derived states map the same settings flow; the mapping picks which projection
     * each one computes (the names the screen's binding reads).
     */
    val notificationsEnabled =
        confirmationState.map { it.showFeedbackNotification }.distinctUntilChanged()
    val animationRes =
        confirmationState.map { it.animationRes }.distinctUntilChanged()
    val ratingType =
        confirmationState.map { it.feedbackRatingType }.distinctUntilChanged()
    val reminderVisible =
        confirmationState.map { it.showFollowUp }.distinctUntilChanged()
    val progress = EventChannel<Boolean>()

    init {
        // Runs once at construction, after the state holder exists, so the text flows see the
        // adjusted state from their first collection.
        // The listener is attached only after every derived state is built, so it never sees them
        // uninitialised.
        confirmationState.update {
            it.copy(showFeedbackNotification = preferenceManager.prefs.getBoolean("show_feedback_notifications", true))
        }
    }

    /**
     * The screen reports on each resume whether the system lets the app post notifications.
     */
    fun notificationsDidChange(enabled: Boolean) {
        confirmationState.update { it.copy(notificationPermissionIsSet = enabled) }
    }

    /**
     * The reminder switch (the binding's switch callback): turning it on while the system blocks
     * notifications first shows the notifications-off dialog, whose settings button opens the
     * app's settings page; the choice is stored and shown either way.
     */
    fun onReminderChanged(enabled: Boolean) {
        if (enabled && !confirmationState.value.notificationPermissionIsSet) {
            dialogEvents.post(
                DialogState(
                    title = StringResourceHolder(R.string.feedback_notifications_are_disabled),
                    message = StringResourceHolder(R.string.feedback_rate_order_notification_disabled_body),
                    positiveButton = StringResourceHolder(R.string.settings),
                    negativeButton = StringResourceHolder(R.string.cancel),
                    // This app's details page in system settings, as the preferences screen opens it.
                    positiveAction = { intentEvents.post(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.bellavia.ordering", null))) },
                )
            )
        }
        preferenceManager.putBoolean("show_feedback_notifications", enabled)
        confirmationState.update { it.copy(showFeedbackNotification = enabled) }
    }
}
