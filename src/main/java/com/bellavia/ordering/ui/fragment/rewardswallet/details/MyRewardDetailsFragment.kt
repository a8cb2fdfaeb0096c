package com.bellavia.ordering.ui.fragment.rewardswallet.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.Observer as DialogContentObserver
import com.bellavia.FragmentMyRewardDetailsBinding
import com.bellavia.MyRewardDetailsFragmentArgs
import com.bellavia.RewardsViewModel5
import com.bellavia.RewardsViewModel4
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyRewardDetailsFragment : BaseViewBindingFragment<RewardsViewModel5, FragmentMyRewardDetailsBinding>() {
    override val layoutId get() = R.layout.fragment_my_reward_details
    private val args: MyRewardDetailsFragmentArgs by navArgs()

    /**
     * The reward's id from the navigation args is the Koin parameter when the ViewModel is created
     * (ViewModelFactory4 case 17 reads a Long at index 0).
     */
    override val viewModel: RewardsViewModel5 by viewModel { parametersOf(args.rewardId) }

    private val secondaryViewModel: RewardsViewModel4 by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.nsvDetails.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val isOverlyScrolling = scrollY < oldScrollY && oldScrollY <= 0
            // Catches the rebound from a negative position, e.g. oldScrollY -5 to scrollY 0. Both
            // cases snap back to the top.
            val isOverlyScrollingFromScrollReset = scrollY >= 0 && scrollY >= oldScrollY && oldScrollY < 0
            if (isOverlyScrolling || isOverlyScrollingFromScrollReset) {
                binding!!.nsvDetails.scrollTo(0, 0)
            }
        }
        with(viewModel) {
            events.observe(
                viewLifecycleOwner,
                DialogContentObserver<Any?> {
                    // The offer list is only refreshed when the details screen was opened from the
                    // rewards wallet (RewardsWalletNavigation: a close button there, an up arrow from the bag).
                    val fromAction = if (args.toolbarType == ToolbarType.UP) null else "arg_from_rewards_wallet"
                    if (fromAction == "arg_from_rewards_wallet") {
                        secondaryViewModel.refresh()
                    }
                },
            )
            navigateUpEvent.observe(
                viewLifecycleOwner,
                DialogContentObserver<Any?> {
                    findNavController().navigateUp()
                },
            )
        }
        // Nested scrolling is turned off after the listener is attached, so the scroll view
        // handles its own scroll events.
        binding!!.nsvDetails.isNestedScrollingEnabled = false
    }
}
