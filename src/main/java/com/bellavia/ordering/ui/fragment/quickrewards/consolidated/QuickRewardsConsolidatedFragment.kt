/*
 * Shows consolidated rewards as a web-view screen beneath a top bar. ConsolidatedContent collects
 * the view model's URL list, derives whether it is non-empty for the top bar, and passes the list,
 * scaffold padding, FAB state and click handler to the web-view screen. Separately, onViewCreated
 * collects the same URL flow while the view is resumed and hands each list to onUrlsLoaded. The
 * top bar's back action pops the navigation stack.
 */
package com.bellavia.ordering.ui.fragment.quickrewards.consolidated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bellavia.ConsolidatedTopBar
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import com.bellavia.QuickRewardsConsolidatedViewModel
import com.bellavia.QuickRewardsConsolidatedWebViewScreen
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.bellavia.rememberScanFabState
import com.fullstory.FS
import kotlinx.coroutines.launch

class QuickRewardsConsolidatedFragment : BaseComposeFragment<QuickRewardsConsolidatedViewModel>() {

    val viewModelLazy: Lazy<QuickRewardsConsolidatedViewModel> =
        koinViewModel<QuickRewardsConsolidatedViewModel>()
    val stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { requireActivity() }

    override val viewModel: QuickRewardsConsolidatedViewModel get() = viewModelLazy.value

    @Composable
    fun ConsolidatedContent() {
        // collectAsState without an initial value needs a StateFlow, so the first frame uses the
        // flow's current list.
        val urlListState = viewModel.rewardsState.urlFlow.collectAsState()
        val fabState = rememberScanFabState()
        // The top bar only recomposes when emptiness flips; going from 2 URLs to 3 leaves hasUrls
        // true and triggers nothing.
        val hasUrls = remember { derivedStateOf { urlListState.value.isNotEmpty() } }
        val background = MaterialTheme.colorScheme.background

        Scaffold(
            modifier = Modifier.background(background),
            topBar = {
                ConsolidatedTopBar(fabState, hasUrls.value, onBack = { findNavController().popBackStack() })
            }
        ) { padding ->
            QuickRewardsConsolidatedWebViewScreen(
                padding = padding,
                urlListState = urlListState.value,
                fabState = fabState,
                onRewardClick = viewModel::onRewardClick
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view lifecycle, and FullStory is told not to
            // mask the returned view.
            setViewCompositionStrategy(DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
            setContent { ConsolidatedContent() }
        }.also { FS.unmask(it) }

    /**
     * This override has an empty body and does not call super, so the base class's window setup
     * does not run for this screen.
     */
    override fun setupWindow() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val urlFlow = viewModel.rewardsState.urlFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // A StateFlow replays its current value on each collect, so onUrlsLoaded gets the
            // current list every time the view resumes, even when the list has not changed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                urlFlow.collect { urls ->
                    viewModel.onUrlsLoaded(urls)
                }
            }
        }
    }
}
