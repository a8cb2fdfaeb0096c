/*
 * Collects events for the top-level home fragment, with kind deciding what each value means. Kind
 * 0 takes a TabState and sets the fragment's compose view to show the bottom navigation bar for
 * it. Kind 1 takes a NavigationCommand; it navigates for Navigate and selects a tab for
 * HomeNavigation. Any other kind posts Unit to the home view model's tab event and ignores the
 * value. The fragment's binding and nav controller must be available whenever a value arrives.
 */
package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import kotlinx.coroutines.flow.FlowCollector
import com.bellavia.Navigate as NavigateEvent

class TopLevelHomeEventCollector(
    val fragment: TopLevelHomeFragment,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as TabState
                val binding = fragment.binding
                // binding!! throws when the binding is null, so values must arrive only while the
                // fragment's view exists.
                val composeView = (binding!! as TopLevelHomeFragmentBinding).composeView
                // Disposal is tied to the view tree's lifecycle; each emission calls setContent
                // again, which replaces the previous content.
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent(
                    composableLambdaInstance(-2023490886, true, BottomNavBarContent(event, fragment))
                        as @Composable () -> Unit
                )
            }
            1 -> {
                val event = value as NavigationCommand
                when (event) {
                    is NavigateEvent -> {
                        val navController = fragment.navController
                        val nodes = navController.graph
                        val destination = event.destinationId
                        val destinationId = destination.destinationId
                        // Destination ids missing from the current graph are skipped, because
                        // navigate would throw for an unknown id.
                        if (nodes.findNode(destinationId) != null) {
                            val currentNavGraph = fragment.navController.currentBackStackEntry
                            // Already on the destination: the current screen stays, neither a
                            // duplicate entry nor a relaunch (a relaunched home tab posts the home
                            // tab again as it starts).
                            if (currentNavGraph == null || currentNavGraph.destination.id != destinationId) {
                                val args = destination.args
                                // The options depend on whether the destination has arguments:
                                // single top, the tab's saved state restored only without
                                // arguments, and the back stack popped to the graph's start
                                // destination with its state saved (TopLevelNavLambda case 3).
                                val buildConfig = navOptions {
                                    launchSingleTop = true
                                    restoreState = args == null
                                    // inclusive = false keeps the start destination itself on the
                                    // back stack while everything above it is popped.
                                    popUpTo(fragment.navController.graph.findStartDestination().id) {
                                        inclusive = false
                                        saveState = true
                                    }
                                }
                                fragment.navController.navigate(
                                    destinationId,
                                    args,
                                    buildConfig
                                )
                            }
                        }
                    }
                }
                // This check runs separately from the Navigate case; a NavigationCommand that is
                // neither type has no effect.
                when (event) {
                    is HomeNavigation -> {
                        val destination = event.homeDestination
                        val bundle = destination.navTarget.arguments
                        val tab = destination.tab
                        // The tab is passed with its target's arguments in one event, so the view
                        // model gets the bundle together with the tab.
                        fragment.viewModel.selectTab(TabSelectedEvent(tab, bundle))
                    }
                    else -> {}
                }
            }
            else -> {
                // The emitted value is not read; each emission triggers exactly one tab event.
                fragment.homeViewModel.tabEvent.post(Unit)
            }
        }
    }
}
