/*
 * Hosts the reward-redemption Compose screen. onCreateView builds a ComposeView that renders
 * RedeemRewardContent from the view model. onViewCreated then reads the rewards exchange offer
 * from the arguments and hands it to the view model through updateSelectedOffer. Because
 * onCreateView runs first, the composition exists before the offer reaches the view model.
 */
package com.bellavia.ordering.ui.fragment.scanfab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellavia.ColorPalette
import com.bellavia.RedeemRewardContent
import com.bellavia.RedeemRewardViewModel
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.bellavia.safeParcelable
import com.bellavia.withBundle
import com.fullstory.FS
import androidx.compose.ui.graphics.toArgb
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedeemRewardFragment : BaseComposeFragment<RedeemRewardViewModel>() {

    override val viewModel: RedeemRewardViewModel by viewModel()
    var rewardsExchangeOffers: RewardsExchangeOffers? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments bundle. The !! throws when
        // the "reward_exchange_offer" entry is missing.
        requireArguments().withBundle { bundle ->
            rewardsExchangeOffers = bundle.safeParcelable<RewardsExchangeOffers>("reward_exchange_offer")!!
        }
        viewModel.updateSelectedOffer(rewardsExchangeOffers)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                RedeemRewardContent(viewModel)
            }
            // The palette colour is converted to an ARGB int for the view's background.
            setBackgroundColor(ColorPalette.background.toArgb())
            // Marks this view as unmasked for FullStory capture.
            FS.unmask(this)
        }
    }
}
