/*
 * Collects NavigationCommand values from a flow and applies each one to MainActivity's navigation
 * controller. Every value is first logged, then dispatched by command kind: pop, pop to a
 * destination, navigate to a direction, go home, replace the graph, navigate up, or show the Ketch
 * privacy fragment. Navigate up either pops or, when only one real destination is on the stack,
 * rebuilds a fresh task from a deep link and finishes the activity. Failed navigate calls are
 * logged and swallowed, so one bad command does not stop collection.
 */
package com.bellavia

import android.os.Bundle
import androidx.core.os.bundleOf
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.NavigationEvent
import com.bellavia.ordering.ui.activity.ketch.KetchFragment
import com.bellavia.ordering.ui.activity.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

/**
 * The activity supplies the navigation controller and fragment manager that every branch works on.
 */
class NavigationEventHandler(
    val activity: MainActivity
) : FlowCollector<Any?> {
    /**
     * Every value is cast to NavigationCommand, so any other type throws ClassCastException out of
     * emit and ends the collection.
     */
    override suspend fun emit(value: Any?) {
        with(value as NavigationCommand) {

            LogEvent.d("Navigation", NavigationEvent.Handled(toString()))
            when {
                // PopBackStack and NavigateUp are matched by equality as single objects, and the
                // other commands by type. A command matching none of them is only logged.
                this == NavigationCommand.PopBackStack -> {
                    activity.getNavigationController().popBackStack()
                }

                this is PopBackStackToDestination -> {
                    val destinationId = this.destinationId
                    val inclusive = this.inclusive
                    val backStack = activity.getNavigationController()
                    // popBackStack returns false when destinationId is not on the back stack. In
                    // that case the stack is unwound to the graph's start destination, which is
                    // kept because inclusive is false.
                    if (!backStack.popBackStack(destinationId, inclusive)
                    ) {
                        LogEvent.e(
                            "Navigation",
                            "Failed to pop back stack to destinationId: $destinationId, popping back to root instead."
                        )
                        val rootController = activity.getNavigationController()
                        val startDestinationId =
                            activity.getNavigationController().graph.startDestinationId
                        val rootBackStack = rootController
                        rootBackStack.popBackStack(startDestinationId, false)
                    }
                }

                this is NavigateToDirection -> {
                    // A destinationId of 0 skips the duplicate check. Otherwise a command for the
                    // destination already shown is ignored, so a second copy is not pushed.
                    if (destinationId != 0) {
                        val navigationController = activity.getNavigationController()
                        if (navigationController != null) {
                            val currentDestination = navigationController.currentDestination
                            if (currentDestination != null && currentDestination.id == destinationId) return
                        }
                    }
                    // Exceptions from navigate are logged and swallowed, such as an action not
                    // reachable from the current destination.
                    try {
                        activity.getNavigationController().navigate(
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
                    // Going home while already on the graph's start destination is dropped.
                    // Otherwise the controller navigates to homeDestination.navTarget.
                    val currentDestination = activity.getNavigationController().currentDestination
                    if (currentDestination != null &&
                        currentDestination.id == activity.getNavigationController().graph.startDestinationId
                    ) {
                        LogEvent.d("Navigation", "Currently on Home, let TopLevelHomeFragment handle internal tab navigation")
                        return
                    }

                    try {
                        activity.getNavigationController().navigate(homeDestination.navTarget)

                    } catch (e: Exception) {
                        LogEvent.e(
                            "Navigation",
                            "Failed to navigate to home destination: ${e.message}"
                        )
                    }
                }

                this is NavigationGraphEntry -> {
                    val navigationController = activity.getNavigationController()
                    // Inflates graphResId and installs it as the controller's graph with no start
                    // arguments, which replaces the current graph.
                    navigationController.setGraph(navigationController.navInflater.inflate(graphResId), null)
                }

                this == NavigationCommand.NavigateUp -> {
                    val navigationController = activity.getNavigationController()
                    val backStack = navigationController
                    val hostActivity = activity
                    // Counts back stack entries that are not NavGraph nodes. For example, [graph,
                    // home] counts 1 and rebuilds a task, while [graph, home, detail] counts 2 and
                    // takes the plain pop in the final else.
                    if (navigationController.currentBackStack.value.count { it.destination !is NavGraph } == 1) {
                        val extras = hostActivity?.intent?.extras
                        // With no deep-link ids on the launch intent, the Up target is found by
                        // climbing from the current destination through its parent graphs.
                        if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {

                            val currentGraph = backStack.currentDestination!!

                            var previousGraph = currentGraph.id

                            var parent = currentGraph.parent
                            while (parent != null) {
                                val parentInfo = parent

                                // The climb stops at the first parent whose start destination is
                                // not the node it came from. Example: current id 5 sits in graph A
                                // whose start is 5, so the climb goes on to A's parent B. If B's
                                // start is not A's id, B is the target. Reaching the root without
                                // a mismatch does nothing.
                                if (parent.startDestinationId != previousGraph) {
                                    val arguments = bundleOf()
                                    // Only when the activity was started with a data URI are the
                                    // launch intent and any deep-link-matched arguments, with
                                    // destination defaults added, carried over.
                                    if (hostActivity != null && hostActivity.intent != null &&
                                        hostActivity.intent.data != null
                                    ) {
                                        val intent = hostActivity.intent
                                        arguments.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                                        val topGraph = backStack.graph
                                        val launchIntent = hostActivity.intent
                                        val match = topGraph.matchDeepLink(
                                            NavDeepLinkRequest(
                                                launchIntent.data,
                                                launchIntent.action,
                                                launchIntent.type
                                            )
                                        )
                                        if (match?.matchingArgs != null) {
                                            val defaultArguments = match.destination.addInDefaultArgs(match.matchingArgs)
                                            if (defaultArguments != null) {
                                                arguments.putAll(defaultArguments)
                                            }
                                        }
                                    }

                                    // Builds a deep link to the chosen parent graph and starts it
                                    // as a new task stack. Then it finishes this activity and
                                    // stops climbing.
                                    val g = navigationController.createDeepLink()
                                    g.setDestination(parentInfo.id)
                                    // setArguments also puts them on the intent as its deep link
                                    // extras.
                                    g.setArguments(arguments)
                                    g.createTaskStackBuilder()
                                        .startActivities()
                                    hostActivity?.finish()
                                    break
                                }
                                previousGraph = parentInfo.id
                                parent = parent.parent
                            }
                        } else if (hostActivity.intent.extras?.getIntArray("android-support-nav:controller:deepLinkIds") != null) {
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

                                // Dropping the last id and its args leaves the parent stack. For
                                // example, [10, 20, 30] becomes [10, 20].
                                var leafDestination =
                                    deepLinkIdsList.removeLast()

                                deepLinkArgsList?.removeLast()

                                val node = backStack.findDestination(
                                    leafDestination
                                )
                                // A leaf that is a graph is compared by its start destination,
                                // since that is what the controller shows.
                                if (node is NavGraph) {
                                    leafDestination =
                                        node.findStartDestination().id
                                }

                                val currentDestination = backStack.currentDestination
                                // The task is rebuilt only while the user is still on that leaf.
                                // Otherwise nothing happens.
                                if (currentDestination != null && leafDestination == currentDestination.id) {
                                    val g =
                                        navigationController.createDeepLink()

                                    val arguments =
                                        bundleOf()

                                    // Carries the launch intent and the original deep-link extras
                                    // into the new task's arguments.
                                    arguments.putParcelable("android-support-nav:controller:deepLinkIntent", intent)

                                    deepLinkExtras.getBundle(
                                        "android-support-nav:controller:deepLinkExtras"
                                    )?.let(arguments::putAll)

                                    g.setArguments(arguments)
                                    // Re-adds each remaining id with the args at the same index.
                                    // get throws if deepLinkArgsList is shorter than the ids.
                                    for ((index, _deepLinkDestination) in deepLinkIdsList.withIndex()) {

                                        val deepLinkDestination =
                                            _deepLinkDestination
                                        val args =
                                            deepLinkArgsList?.get(
                                                index
                                            )

                                        // addDestination also checks each id against the graph.
                                        g.addDestination(
                                                deepLinkDestination,
                                                args
                                            )
                                    }


                                    g.createTaskStackBuilder()
                                        .startActivities()
                                    hostActivity.finish()
                                }
                            }
                        }
                    } else {
                        // With more than one real destination on the stack, a plain pop is enough.
                        navigationController.popBackStack()
                    }
                }

                this is KetchPrivacyPreferences -> {
                    // Adds a new KetchFragment over the activity's content view under the tag
                    // KetchFragment. It passes showDataTab, and passes shouldRunKetchInBackground
                    // as the closeKetch argument.
                    val showDataTab = this.showDataTab
                    val closeKetch = this.shouldRunKetchInBackground
                    val vm = activity.ketchNavigator.value
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    // 1 is the "add" operation
                    transaction.add(
                        android.R.id.content,
                        KetchFragment().apply {
                            arguments = android.os.Bundle().apply {
                                putBoolean("showDataTab", showDataTab)
                                putBoolean("closeKetch", closeKetch)
                            }
                        },
                        "KetchFragment"
                    )
                    // commit is asynchronous, so the fragment is attached on a later main-thread
                    // pass, not before emit returns.
                    transaction.commit()
                }
            }
        }
    }
}
