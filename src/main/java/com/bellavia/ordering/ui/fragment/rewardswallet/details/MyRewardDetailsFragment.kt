package com.bellavia.ordering.ui.fragment.rewardswallet.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bellavia.DialogContentObserver
import com.bellavia.FragmentMyRewardDetailsBinding
import com.bellavia.MyRewardDetailsFragmentArgs
import com.bellavia.MyRewardDetailsViewModel
import com.bellavia.MyRewardsViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyRewardDetailsFragment : BaseViewBindingFragment<MyRewardDetailsViewModel, FragmentMyRewardDetailsBinding>() {
    override val layoutId get() = R.layout.fragment_my_reward_details
    private val args: MyRewardDetailsFragmentArgs by navArgs()

    /**
     * The whole navigation args object is passed as the Koin parameter when the ViewModel is
     * created.
     */
    override val viewModel: MyRewardDetailsViewModel by viewModel { parametersOf(args) }

    private val secondaryViewModel: MyRewardsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val isOverlyScrolling = scrollY < oldScrollY && oldScrollY <= 0
            // Catches the rebound from a negative position, e.g. oldScrollY -5 to scrollY 0. Both
            // cases snap back to the top.
            val isOverlyScrollingFromScrollReset = scrollY >= 0 && scrollY >= oldScrollY && oldScrollY < 0
            if (isOverlyScrolling || isOverlyScrollingFromScrollReset) {
                binding.scrollView.scrollTo(0, 0)
            }
        }
        with(viewModel) {
            rewardActionEvent.observe(
                viewLifecycleOwner,
                DialogContentObserver {
                    // The offer list is only refreshed when the details screen was opened from the
                    // rewards wallet.
                    val fromAction = viewModel.fetchAction()
                    if (fromAction == "arg_from_rewards_wallet") {
                        secondaryViewModel.fetchOfferList()
                    }
                },
            )
            navigateUpEvent.observe(
                viewLifecycleOwner,
                DialogContentObserver {
                    findNavController().navigateUp()
                },
            )
        }
        // Nested scrolling is turned off after the listener is attached, so the scroll view
        // handles its own scroll events.
        binding.scrollView.isNestedScrollingEnabled = false
    }
}
