package com.bellavia

import android.os.Bundle
import androidx.core.os.bundleOf
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.NavigationEvent
import com.bellavia.ordering.ui.activity.ketch.KetchFragment
import com.bellavia.ordering.ui.activity.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class NavigationEventHandler(
    val activity: MainActivity
) : FlowCollector2<Any?> {
    /**
     * Every command is logged before it is handled. Commands that match no branch are ignored.
     */
    override suspend fun emit(value: Any?) {
        with(value as NavigationCommand) {

            LogEvent.d("Navigation", NavigationEvent.Handled(toString()))
            when {
                this == NavigationCommand.PopBackStack -> {
                    activity.navigationController.popBackStack()
                }

                this is PopBackStackToDestination -> {
                    val destinationId = this.destinationId
                    val inclusive = this.inclusive
                    val backStack = activity.navigationController.impl
                    // If the targeted pop fails, or the destination-changed dispatch reports
                    // failure, the stack falls back to its start destination.
                    if (!backStack.popBackStackInternal(destinationId, inclusive, false) ||
                        !backStack.dispatchOnDestinationChanged()
                    ) {
                        LogEvent.e(
                            "Navigation",
                            "Failed to pop back stack to destinationId: $destinationId, popping back to root instead."
                        )
                        val rootController = activity.navigationController
                        val startDestinationId =
                            activity.navigationController.impl.graph.graphInfo.startDestinationId
                        val rootBackStack = rootController.impl
                        // The change is dispatched only if the fallback pop actually removed
                        // entries.
                        if (rootBackStack.popBackStackInternal(startDestinationId, false, false)) {
                            rootBackStack.dispatchOnDestinationChanged()
                        }
                    }
                }

                this is NavigateToDirection -> {
                    // A destinationId of 0 skips the duplicate check and always navigates.
                    if (destinationId != 0) {
                        val navigationController = activity.navigationController
                        if (navigationController != null) {
                            val currentDestination = navigationController.impl.currentDestination
                            // Stops here when already on the target, so the same destination is
                            // not pushed twice.
                            if (currentDestination != null && currentDestination.info.id == destinationId) return
                        }
                    }
                    // Navigation failures are logged and swallowed so that the collector keeps
                    // going.
                    try {
                        activity.navigationController.navigate(
                            direction
                        )
                    } catch (e: Exception) {
                        LogEvent.e(
                            "Navigation",
                            "Failed to navigate to external destination: ${e.message}"
                        )
                    }

                }

                this is HomeNavigation -> {
                    val currentDestination = activity.navigationController.impl.currentDestination
                    // When the current destination is the start destination, the command is left
                    // for TopLevelHomeFragment to handle.
                    if (currentDestination != null &&
                        currentDestination.info.id == activity.navigationController.impl.graph.graphInfo.startDestinationId
                    ) {
                        LogEvent.d("Navigation", "Currently on Home, let TopLevelHomeFragment handle internal tab navigation")
                        return
                    }

                    try {
                        activity.navigationController.navigate(homeDestination.navTarget)

                    } catch (e: Exception) {
                        LogEvent.e(
                            "Navigation",
                            "Failed to navigate to home destination: ${e.message}"
                        )
                    }
                }

                this is NavigationGraphEntry -> {
                    val navigationController = activity.navigationController
                    // Inflates fullGraph and replaces the whole graph, passing no start arguments.
                    navigationController.impl.setGraph(navigationController.inflater.value.inflate(graphResId), null)
                }

                this == NavigationCommand.NavigateUp -> {
                    val navigationController = activity.navigationController
                    val backStack = navigationController.impl
                    val hostActivity = navigationController.activity
                    // Up from the last destination on the back stack has to rebuild a task; with
                    // more entries it is a plain pop.
                    if (navigationController.destinationCountOnBackStack() == 1) {
                        val extras = hostActivity?.intent?.extras
                        // No deep link ids in the intent means the app was not opened through the
                        // navigation deep-link path.
                        if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {

                            val currentGraph = backStack.currentDestination!!

                            var previousGraph = currentGraph.info.id

                            // Walks up the parent graphs until it reaches one whose start
                            // destination is not the child just left; that parent becomes the Up
                            // target.
                            var parent = currentGraph.parent
                            while (parent != null) {
                                val parentInfo = parent.info

                                if (parent.graphInfo.startDestinationId != previousGraph) {
                                    val arguments = bundleOf()
                                    if (hostActivity != null && hostActivity.intent != null &&
                                        hostActivity.intent.data != null
                                    ) {
                                        val intent = hostActivity.intent
                                        IntentExtras.putIntent(intent, arguments)
                                        val topGraph = backStack.topGraph
                                        val launchIntent = hostActivity.intent
                                        // Tries to match the launch intent's data, action and type
                                        // against the top graph so that its arguments carry over
                                        // to the rebuilt task.
                                        val match = topGraph.matchDeepLink(
                                            DeepLinkRequest(
                                                launchIntent.data,
                                                launchIntent.action,
                                                launchIntent.type,
                                                23
                                            ),
                                            topGraph
                                        )
                                        if (match?.matchingArgs != null) {
                                            val defaultArguments = match.destination.mergeDefaultArguments(match.matchingArgs)
                                            if (defaultArguments != null) {
                                                arguments.putAll(defaultArguments)
                                            }
                                        }
                                    }

                                    val g = CallState(navigationController)
                                    CallState.setDestination(g, parentInfo.id)
                                    g.arguments = arguments
                                    g.intent.putExtra(
                                        "android-support-nav:controller:deepLinkExtras",
                                        arguments
                                    )
                                    // Starts the rebuilt task stack and then finishes this
                                    // activity, so Up leaves the current task.
                                    g.buildTaskStack()
                                        .startActivities()
                                    hostActivity?.finish()
                                    break
                                }
                                previousGraph = parentInfo.id
                                parent = parent.parent
                            }
                        } else if (navigationController.handlesDeepLinks) {
                            val intent = hostActivity!!.intent
                            val deepLinkExtras = intent.extras!!
                            val deepLinkIds =
                                deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!

                            val deepLinkIdsList =
                                deepLinkIds.toMutableList()

                            val deepLinkArgsList = deepLinkExtras.getParcelableArrayList<Bundle>(
                                "android-support-nav:controller:deepLinkArgs"
                            )

                            // With fewer than two ids there is no parent to go up to, so nothing
                            // happens.
                            if (deepLinkIdsList.size >= 2) {

                                var leafDestination =
                                    deepLinkIdsList.removeLast()

                                // The argument list is trimmed along with the id list so that both
                                // stay aligned by index.
                                deepLinkArgsList?.removeLast()

                                val node = BackStack.findDestination(
                                    leafDestination,
                                    backStack.graph,
                                    null,
                                    false
                                )
                                // A nested graph as the leaf resolves to the last node in its
                                // start-destination chain, which is what currentDestination will
                                // actually be.
                                if (node is NavigationGraph) {
                                    leafDestination =
                                        NodeSequences.generate(node, NavigationLambdas(28)).last().info.id
                                }

                                val currentDestination = backStack.currentDestination
                                // The task is rebuilt only if the deep-link leaf is the current
                                // destination; otherwise Up does nothing.
                                if (currentDestination != null && leafDestination == currentDestination.info.id) {
                                    val g =
                                        CallState(
                                            navigationController
                                        )

                                    val arguments =
                                        bundleOf()

                                    IntentExtras.putIntent(intent, arguments)

                                    deepLinkExtras.getBundle(
                                        "android-support-nav:controller:deepLinkExtras"
                                    )?.let(arguments::putAll)

                                    g.arguments = arguments
                                    g.intent.putExtra(
                                        "android-support-nav:controller:deepLinkExtras",
                                        arguments
                                    )
                                    // The remaining ids, without the leaf, become the synthetic
                                    // back stack, each paired with the arguments at the same
                                    // index.
                                    for ((index, _deepLinkDestination) in deepLinkIdsList.withIndex()) {

                                        val deepLinkDestination =
                                            _deepLinkDestination
                                        val args =
                                            deepLinkArgsList?.get(
                                                index
                                            )

                                        val entry =
                                            BackStackEntry(
                                                deepLinkDestination,
                                                args
                                            )
                                        g.destinations.add(entry)

                                        if (g.graph != null) {
                                            g.validateDestinations()
                                        }
                                    }


                                    g.buildTaskStack()
                                        .startActivities()
                                    hostActivity.finish()
                                }
                            }
                        }
                    } else {
                        navigationController.popBackStack()
                    }
                }

                this is NavigationEventHandlerItem -> {
                    val showDataTab = this.showDataTab
                    val closeKetch = this.closeKetch
                    val vm = activity.ketchNavigator.value
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    // 1 is the "add" operation
                    transaction.f(
                        android.R.id.content,
                        KetchFragment().apply {
                            arguments = android.os.Bundle().apply {
                                putBoolean("showDataTab", showDataTab)
                                putBoolean("closeKetch", closeKetch)
                            }
                        },
                        "KetchFragment",
                        1
                    )
                    // Commits the add transaction that places KetchFragment over
                    // android.R.id.content.
                    transaction.d()
                }
            }
        }
    }
}
