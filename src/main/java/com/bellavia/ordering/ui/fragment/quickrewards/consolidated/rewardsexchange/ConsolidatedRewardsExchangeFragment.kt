/*
 * Fills this fragment's view with a ComposeView that renders RewardsExchangeContent from a Koin
 * view model scoped to the fragment. The view is passed to FS.unmask before it is returned.
 */
package com.bellavia.ordering.ui.fragment.quickrewards.consolidated.rewardsexchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellavia.ConsolidatedRewardsExchangeViewModel
import com.bellavia.RewardsExchangeContent
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ConsolidatedRewardsExchangeFragment : BaseComposeFragment<ConsolidatedRewardsExchangeViewModel>() {

    override val viewModel: ConsolidatedRewardsExchangeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the view lifecycle, so it is disposed at onDestroyView
            // while the fragment and its view model may live on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
            setContent {
                RewardsExchangeContent(viewModel)
            }
        }.also { FS.unmask(it) }
    }
}
