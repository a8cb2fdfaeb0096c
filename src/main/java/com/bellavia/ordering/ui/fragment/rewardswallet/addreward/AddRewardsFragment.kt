package com.bellavia.ordering.ui.fragment.rewardswallet.addreward

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.AddRewardsFragmentArgs
import com.bellavia.DialogContentObserver
import com.bellavia.FragmentAddRewardsBinding
import com.bellavia.PageInfo
import com.bellavia.OfferCodeViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen for adding a reward. It uses the layout-based view binding base class instead of Compose.
 */
class AddRewardsFragment : BaseViewBindingFragment<OfferCodeViewModel, FragmentAddRewardsBinding>() {

    override val layoutId get() = R.layout.fragment_add_rewards
    private val args: AddRewardsFragmentArgs by navArgs()

    /**
     * The navigation argument isFromBag is handed to the ViewModel factory (its showSuccessDialog),
     * so args must be readable before viewModel is first touched.
     */
    override val viewModel: OfferCodeViewModel by viewModel { parametersOf(args.isFromBag) }
    override val page: PageInfo
        get() = PageInfo("rewards", pageType = "add-reward", siteSection = "rewards")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Observes on the view lifecycle owner, so dialogs stop arriving once the view is
            // destroyed, even if the fragment survives on the back stack.
            dialogState.observe(
                viewLifecycleOwner,
                DialogContentObserver(::onDialogContentReceived, 1),
            )
        }
    }

    /** The code's error shows inline (RewardCodeInputBinding): the binding is brought up to date at once. */
    private fun onDialogContentReceived(errorType: Any?) {
        binding?.executePendingBindings()
    }
}
