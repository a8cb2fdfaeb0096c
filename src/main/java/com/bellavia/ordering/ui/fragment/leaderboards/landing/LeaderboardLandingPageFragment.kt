/*
 * Hosts the leaderboard landing page in Compose on top of BaseComposeFragment. NavArgsLazy reads
 * the navigation args lazily, and their campaignId is passed as a Koin parameter when
 * LeaderboardViewModel is first created. The args must therefore be present before viewModel is
 * first read. onCreateView returns a ComposeView whose content comes from
 * LeaderboardComposableLambda, and onViewCreated then starts LeaderboardLandingBlock.
 * renderLandingContent collects uiState and renders its globalState through GlobalStateScreen on
 * the palette background.
 */
package com.bellavia.ordering.ui.fragment.leaderboards.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.bellavia.GlobalStateScreen
import androidx.navigation.NavArgsLazy
import androidx.compose.ui.graphics.RectangleShape
import com.bellavia.ColorPalette
import com.bellavia.ComposableContentLambda4
import androidx.compose.foundation.background
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bellavia.LeaderBoardState
import com.bellavia.LeaderboardComposableLambda
import com.bellavia.LeaderboardHolder
import com.bellavia.LeaderboardLandingBlock
import com.bellavia.LeaderboardLandingPageFragmentArgs
import com.bellavia.LeaderboardViewModel
import com.bellavia.PageInfo
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LeaderboardLandingPageFragment : BaseComposeFragment<LeaderboardViewModel>() {

    /**
     * Reading this property forces viewModelLazy, which in turn forces the navigation args.
     */
    override val viewModel: LeaderboardViewModel
        get() = viewModelLazy.value

    override val page: PageInfo
        get() = PageInfo("rewards-extras", "home")

    /**
     * Parses the args only on first access, from the Bundle returned by the LeaderboardHolder
     * function object, and caches the result.
     */
    val landingViewModelLazy = NavArgsLazy(
        LeaderboardLandingPageFragmentArgs::class,
        LeaderboardHolder(this, 0) as () -> Bundle
    )

    /**
     * The parameters lambda runs only when the view model is first created, so later reads reuse
     * that instance with its first campaignId.
     */
    val viewModelLazy = koinViewModel<LeaderboardViewModel>(
        parameters = { parametersOf(landingViewModelLazy.value.campaignId) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Tied to the view lifecycle, so the composition ends at onDestroyView even while the
        // fragment itself stays on the back stack.
        composeView.setViewCompositionStrategy(DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
        composeView.setContent { LeaderboardComposableLambda(this, 0, 0.toByte()).invoke(currentComposer, 0) }
        FS.unmask(composeView)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view's lifecycle scope, so the work is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch(block = LeaderboardLandingBlock(this, null, 1))
    }

    @Composable
    fun renderLandingContent() {
        // collectAsState subscribes to uiState and recomposes this function on every new value.
        val state = viewModel.uiState.collectAsState()
        val backgroundColor = Modifier.background(
            ColorPalette.background,
            RectangleShape
        )
        GlobalStateScreen.Render(
            (state.value as LeaderBoardState).globalState,
            backgroundColor,
            contentAlignment = Alignment.TopCenter,
            content = ComposableContentLambda4(state, this)
        )
    }

}
