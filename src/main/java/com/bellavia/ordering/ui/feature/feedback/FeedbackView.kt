package com.bellavia.ordering.ui.feature.feedback

import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.ui.feature.base.Contract

/**
 * Abstraction for the screen representation so the [FeedbackPresenter] has a test interface.
 */
interface FeedbackView : Contract.View {

  /**
   * Show the user a dialog asking for feedback on their experience.
   */
  fun showFeedbackDialog()

  /**
   * Display either the "Thank You" or "..." dialog after the user exits out of closing when
   * asked to leave feedback.
   *
   * @param isPositive Boolean value that is used to calculate what to display to the
   * user.
   */
  fun onFeedbackExperienceSelected(isPositive: Boolean)

  /**
   * Once the feedback is tallied off it leaves the application to display the Google Play store
   * tracker for rating the application.
   */
  fun rateAppClicked()

  /**
   * The user has pressed the negative response associated with the initial feedback and the dialog
   * should be closed immediately.
   */
  fun onNotNowClicked()

  /**
   * The user has pressed the negative response associated with leaving feedback and the dialog
   * should be closed immediately. Just leave the form alone.
   */
  fun onNeverMindClicked()

  /**
   * Post sending feedback, display a thank you dialog and then close the dialog.
   *
   * @param events Analytics trackers to include some useful information such as what
   * screen was used in the feedback.
   */
  fun onFeedbackSubmitted(events: List<AnalyticsManager.Event>)
}
