/*
 * Runs one of the top-level home fragment's collection jobs, chosen by kind. Kinds 0 to 2 collect
 * the view model's tab state, the shared EventBus events and the tab events, each into a
 * TopLevelHomeEventCollector of the same kind. Kind 3 launches those three together. Kinds 5 and 7
 * run kinds 4 and 6 under RESUMED and CREATED. The default kind collects tab badges. Kinds 4 and 6
 * and the default use collectLatest, so a new value cancels the handling of the one before it.
 */
package com.bellavia

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State as LifecycleState
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.launch
import com.bellavia.TopLevelHomeEventCollector

class TopLevelHomeLaunchLambda(
    val fragment: TopLevelHomeFragment,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // The tab state draws the bottom bar.
            0 -> {
                val events = fragment.viewModel.uiState
                events.collect(TopLevelHomeEventCollector(fragment, 0))
            }
            // The app's navigation commands (the activity leaves the home tabs' ones to this).
            1 -> {
                val events = EventBus.events
                events.collect(TopLevelHomeEventCollector(fragment, 1))
            }
            2 -> {
                val actions = fragment.viewModel.tabEvents
                actions.collect(TopLevelHomeEventCollector(fragment, 2))
            }
            // Kinds 0 to 2 run while the fragment is at least STARTED.
            3 -> {
                fragment.repeatOnLifecycle(LifecycleState.STARTED) {
                    // These are launched in the repeatOnLifecycle scope, so they are cancelled
                    // when the fragment falls below STARTED and launched afresh when it returns.
                    launch(block = TopLevelHomeLaunchLambda(fragment, 0))
                    launch(block = TopLevelHomeLaunchLambda(fragment, 1))
                    launch(block = TopLevelHomeLaunchLambda(fragment, 2))
                }
            }
            4 -> {
                fragment.viewModel.featureFlagUpdates.collectLatest(HomeFragmentSuspendLambda(fragment, null, 0) as suspend (Any?) -> Unit)
            }
            5 -> {
                // Kind 4's collection is cancelled when the fragment leaves RESUMED and starts
                // again from scratch on each resume.
                fragment.repeatOnLifecycle(
                    LifecycleState.RESUMED,
                    TopLevelHomeLaunchLambda(fragment, 4),
                )
            }
            6 -> {
                fragment.viewModel.featureFlagChanges.collectLatest(HomeFragmentSuspendLambda(fragment, null, 1) as suspend (Any?) -> Unit)
            }
            7 -> {
                fragment.repeatOnLifecycle(
                    LifecycleState.CREATED,
                    TopLevelHomeLaunchLambda(fragment, 6),
                )
            }
            else -> {
                // This uses the view's lifecycle rather than the fragment's as the other kinds do,
                // so collection follows the view being at least CREATED.
                val flow = fragment.viewModel.tabBadges.flowWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle,
                    LifecycleState.CREATED,
                )
                flow.collectLatest(HomeFragmentSuspendLambda(fragment, null, 2) as suspend (Any?) -> Unit)
            }
        }
    }
}
