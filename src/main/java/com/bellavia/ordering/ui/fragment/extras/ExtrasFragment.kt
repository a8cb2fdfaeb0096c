/*
 * Hosts the rewards extras screen entirely in Compose. onCreateView returns a Compose view, and
 * its content collects the view model's data flow and lays out a top bar over the extras screen in
 * a Scaffold. One lazy list state is shared by the bar and the screen. The bar's back action
 * navigates up, and the screen receives the view model directly so it can pass user actions to it.
 */
package com.bellavia.ordering.ui.fragment.extras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.bellavia.AchievementsUiState.AchievementsLoading
import com.bellavia.ExtrasUiState.ExtrasLoading
import com.bellavia.ExtrasScreen
import com.bellavia.ExtrasScreenUiState
import com.bellavia.ExtrasTopBar
import com.bellavia.RewardsViewModel2
import com.bellavia.PageInfo
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExtrasFragment : BaseComposeFragment<RewardsViewModel2>() {
    /**
     * This is the name and type under which this page is identified to the base fragment.
     */
    override val page = PageInfo(
        pageName = "rewards-extras",
        pageType = "home"
    )

    private val presenter: RewardsViewModel2 by viewModel()

    override val viewModel get() = presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // Disposal follows the fragment's view lifecycle, so the composition is torn down
            // together with its view rather than outliving it.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle)
            )

            setContent {
                Content()
            }
        }
        FS.unmask(view)
        return view
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        // Until the flow first emits, achievements and extras both show their loading states.
        val state = presenter.dataFlow.collectAsState(
            initial = ExtrasScreenUiState(AchievementsLoading, ExtrasLoading)
        )
        // The pinned behaviour keeps the top bar in place. Its nested scroll connection is
        // attached to the Scaffold below so that content scrolling reaches it.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
        // The same state is passed to the top bar and the screen, so both observe one scroll
        // position.
        val listState = rememberLazyListState()

        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                ExtrasTopBar(
                    listState = listState,
                    onBackClick = { findNavController().navigateUp() }
                )
            }
        ) { paddings ->
            ExtrasScreen(
                padding = paddings,
                uiState = state.value as ExtrasScreenUiState,
                listState = listState,
                viewModel = presenter
            )
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
