/*
 * Shows badge details as a Compose screen on BaseComposeFragment, with its view model of type
 * EmptyTaskException obtained lazily from Koin. onCreateView builds a ComposeView whose content
 * comes from BadgeDetailsComposeLambda, which is given this fragment, and returns that view.
 */
package com.bellavia.ordering.ui.fragment.leaderboards.landing.achievement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.bellavia.BadgeDetailsComposeLambda
import com.bellavia.EmptyTaskException
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

internal class LeaderboardBadgeDetailsFragment : BaseComposeFragment<EmptyTaskException>() {

    override val viewModel: EmptyTaskException
        get() = viewModelLazy.value

    val viewModelLazy = koinViewModel<EmptyTaskException>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // No composition strategy is set here, so this ComposeView keeps its default disposal
        // policy.
        composeView.setContent { BadgeDetailsComposeLambda(this, 0).invoke(currentComposer, 0) }
        FS.unmask(composeView)
        return composeView
    }

}
