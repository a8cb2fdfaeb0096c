/*
 * Shows the rewards wallet as a Compose screen inside a fragment. onCreateView returns a
 * ComposeView whose content is Content(). Content collects the view model's loading and UI state
 * flows and passes them, together with one shared scroll state and the fragment itself, to
 * RewardsTopBar and RewardsContentLambda. onResult looks at a returned bundle and acts only when
 * it both comes from the rewards wallet and carries the restaurant-elected flag. page supplies the
 * PageInfo with the rewards name, the home type and the rewards section.
 */
package com.bellavia.ordering.ui.fragment.rewardswallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellavia.RewardsViewModel4
import com.bellavia.PageInfo
import com.bellavia.RewardsContentLambda
import com.bellavia.RewardsTopBar
import com.bellavia.SessionViewModel
import com.bellavia.ordering.ui.base.BaseComposeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Rewards wallet screen rendered in Compose. The screen state comes from the Koin-provided
 * RewardsViewModel4.
 */
class MyRewardsFragment : BaseComposeFragment<RewardsViewModel4>() {
    override val viewModel: RewardsViewModel4 by viewModel()

    private val secondaryViewModel: SessionViewModel by viewModel()

    override fun onResult(result: Bundle) {
        // handles the result returned from a restaurant selection started in the rewards wallet
        val viewModel = this.viewModel
        // The null default makes a missing key read as null, so the equality check below fails
        // instead of throwing.
        val fromAction = result.getString("fromAction", null)
        // A missing key reads as false.
        val isOrderPickupModeSet = result.getBoolean("result_restaurant_elected", false)
        // Both parts must hold. A result from any other action, or one with the flag false, is
        // ignored.
        if (fromAction == "arg_from_rewards_wallet" && isOrderPickupModeSet) {
            // Only reads the wallet state's current value. Nothing is assigned or invoked here.
            viewModel.uiState.value
        }
    }

    override val page: PageInfo
        get() = PageInfo("rewards", "home", siteSection = "rewards")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the ComposeView is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                this@MyRewardsFragment.Content()
            }
        }
    }

    @Composable
    fun Content() {
        // collectAsState with no initial value needs a StateFlow. It starts from the flow's
        // current value and recomposes Content on each new emission.
        val loadingState by viewModel.loadingStateFlow.collectAsState()
        val uiState by viewModel.uiStateFlow.collectAsState()
        // The same scroll state goes to both the top bar and the content, so the bar reads the
        // position the content scrolls.
        val scrollState = rememberScrollState()
        Scaffold(
            modifier = Modifier,
            topBar = { RewardsTopBar(scrollState, this@MyRewardsFragment) },
            content = { RewardsContentLambda(this@MyRewardsFragment, scrollState, loadingState, uiState) },
        )
    }
}
