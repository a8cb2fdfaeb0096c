/*
 * Shows a rewards-exchange confirmation screen whose state lives in the activity-scoped
 * RewardsExchangeViewModel2, so other screens in the same activity see the same state. When the
 * view is created, it clears the selected offer id and copies isFromAccount from the navigation
 * arguments into that state. A back press navigates to the view model's backDestination, then
 * clears the selection and resets the state.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange.confirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.RewardsExchangeConfirmationBinding
import com.bellavia.RewardsExchangeDefaultConfirmationFragmentArgs
import com.bellavia.RewardsExchangeViewModel2
import com.bellavia.navigateBack
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RewardsExchangeDefaultConfirmationFragment : BaseViewBindingFragment<RewardsExchangeViewModel2, RewardsExchangeConfirmationBinding>() {

    /**
     * Navigation arguments for this destination; only isFromAccount is read from them.
     */
    private val argsViewModel: RewardsExchangeDefaultConfirmationFragmentArgs by navArgs()

    /**
     * Koin resolves this from the host activity, so every fragment in that activity asking for it
     * gets the same instance.
     */
    private val rewardsExchangeViewModel: RewardsExchangeViewModel2 by activityViewModel()

    override val layoutId: Int get() = R.layout.fragment_rewards_exchange_confirmation
    override val viewModel: RewardsExchangeViewModel2 get() = rewardsExchangeViewModel
    /**
     * Always returns true, so the back press is consumed here whatever canGoBack is.
     * backDestination is read before clearSelection and resetState run.
     */
    override fun shouldHandleBack(canGoBack: Boolean): Boolean {
        with(viewModel) {
            navigateBack(backDestination)
            clearSelection()
            resetState()
        }
        return true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each write copies the current state value, so the second write keeps the null
        // selectedOfferId set by the first.
        viewModel.state.let { it.value = it.value.copy(selectedOfferId = null) }
        viewModel.state.let { it.value = it.value.copy(isFromAccount = argsViewModel.isFromAccount) }
        binding!!.scrollContent.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
        })
        viewModel.flow9.observe(viewLifecycleOwner) {
        }
    }
}
