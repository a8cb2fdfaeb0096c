/*
 * Shows a food-specific rewards confirmation screen that shares the activity-scoped
 * RewardsExchangeViewModel2 with the rest of the exchange. Like the default confirmation screen,
 * it clears selectedOfferId and stores isFromAccount from the navigation arguments when the view
 * is created. A back press here calls exitRewardsExchange instead of navigating to a back
 * destination, then clears the selection and resets the state. A sparkle image also passes the
 * displayed brand name to FPSSparkleViewModel.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange.confirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.FPSSparkleViewModel
import com.bellavia.RewardsExchangeDefaultConfirmationFragmentArgs
import com.bellavia.RewardsExchangeFoodConfirmationBinding
import com.bellavia.RewardsExchangeViewModel2
import com.bellavia.onClickDebounce
import com.bellavia.exitRewardsExchange
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardsExchangeFoodConfirmationFragment : BaseViewBindingFragment<RewardsExchangeViewModel2, RewardsExchangeFoodConfirmationBinding>() {

    /**
     * Uses the default confirmation screen's generated args class, so this destination's bundle is
     * parsed with that class's argument keys.
     */
    private val argsViewModel: RewardsExchangeDefaultConfirmationFragmentArgs by navArgs()

    /**
     * Activity-scoped, so this state is shared with the other fragments of the host activity.
     */
    private val rewardsExchangeViewModel: RewardsExchangeViewModel2 by activityViewModel()

    /**
     * Koin's viewModel() scopes this to the fragment, unlike the shared exchange view model.
     */
    private val sparkleViewModel: FPSSparkleViewModel by viewModel()

    override val layoutId: Int get() = R.layout.fragment_rewards_exchange_food_confirmation
    override val viewModel: RewardsExchangeViewModel2 get() = rewardsExchangeViewModel
    /**
     * Always consumes the back press. The exit call comes before the state is cleared and reset.
     */
    override fun shouldHandleBack(canGoBack: Boolean): Boolean {
        with(viewModel) {
            exitRewardsExchange()
            clearSelection()
            resetState()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.let { it.value = it.value.copy(selectedOfferId = null) }
        viewModel.state.let { it.value = it.value.copy(isFromAccount = argsViewModel.isFromAccount) }
        binding!!.rewardsConfirmationContainer.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
        })
        // The brand name is read when the click happens, not when the listener is set, so it
        // reflects the text on screen at that moment.
        binding!!.imgSparkle.onClickDebounce {
            sparkleViewModel.sparkleView(binding!!.textBrandName.text.toString(), requireActivity())
        }
        viewModel.flow9.observe(viewLifecycleOwner) {
        }
    }
}
