/*
 * Shows the rewards exchange confirmation screen, backed by a view model it shares with other
 * fragments of the same activity. When the view is created, it clears the message and hands the
 * team member id from the navigation arguments to the view model. It then attaches a scroll
 * listener to the content and observes confirmation events for the view's lifetime. Pressing home
 * navigates back to rewards exchange, then clears the selected reward and resets the view model
 * state.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.bellavia.ConfirmationObserver
import com.bellavia.RewardsExchangeConfirmationBinding
import com.bellavia.RewardsExchangeConfirmationFragmentArgs
import com.bellavia.ScrollChangeListener
import com.bellavia.UiUtils
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RewardsExchangeConfirmationFragment : BaseViewBindingFragment<RewardsExchangeViewModel, RewardsExchangeConfirmationBinding>() {
  override val scrollThreshold: Int
    get() = 80
  override val layoutId: Int
    get() = R.layout.fragment_rewards_exchange_confirmation
  /**
   * Koin scopes this view model to the activity, so values set here are seen by other fragments
   * that use it.
   */
  override val viewModel: RewardsExchangeViewModel by sharedViewModel()
  private val args by navArgs<RewardsExchangeConfirmationFragmentArgs>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Clear the message first, then pass on the navigation argument
    viewModel.setMessage(null)
    viewModel.setTeamMemberId(args.teamMemberId)

    // Listen for scrolling of the content
    requireView().findViewById<NestedScrollView>(R.id.scroll_content).apply {
      setOnScrollChangeListener(ScrollChangeListener(this@RewardsExchangeConfirmationFragment))
    }

    // Observe confirmation
    viewModel.confirmationEvent.observeEvent(viewLifecycleOwner, ConfirmationObserver(this))
  }

  /**
   * Handles home select by navigating to rewards exchange, clearing the selected reward
   * and resetting the view model state.
   */
  override fun handleHomeSelect(onHomeSelect: Boolean): Boolean {
    UiUtils.Common.Helpers.navigate(
      viewModel.navigationEvents(),
      ActionOnlyNavDirections(R.id.action_to_rewards_exchange)
    )
    viewModel.setSelectedReward(null)
    viewModel.resetState()
    // Returning true reports the home select as handled.
    return true
  }
}
