/*
 * Runs one of three navigation actions chosen by kind. Kind 0 pops the back stack down to the root
 * route, 1 navigates to the root route, and any other value navigates to OtherRoute. The pop walks
 * entries from the top and collects the navigator of each entry above the first match, then hands
 * that list to executePopOperations with the matched destination. Listeners hear of a destination
 * change only if the pop happened; a route that is not found is logged and returns false.
 */
package com.bellavia

import android.os.Bundle
import com.fullstory.FS
import androidx.navigation.NavController as NavController2

class PopBackStackAction(
    val controller: HostNavController,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val route = RootRoute
                val navController: NavController2 = controller
                val core = navController.core
                val routeString = core.routeFor(route)
                val backQueue = core.backQueue
                val popped: Boolean
                // An empty back stack counts as not popped, and nothing is logged.
                if (!backQueue.isEmpty()) {
                    val popOperations = ArrayList<Any?>()
                    val iterator = backQueue.listIterator(backQueue.size)
                    var target: NavEntry? = null
                    // Walk the back stack from the top until an entry matches the route
                    while (iterator.hasPrevious()) {
                        val entry = iterator.previous() as NavEntry
                        val destination = entry.destination
                        val arguments: Bundle? = entry.stateHolder.arguments()
                        val matcher = destination.routeMatcher
                        // An entry matches when its route string is equal, or when a pattern match
                        // on the same destination yields arguments that are all present in the
                        // entry with equal values.
                        val matches = if ((matcher.route as String?) == routeString) {
                            true
                        } else {
                            val match = matcher.matchRoute(routeString)
                            if (match != null && (matcher.destination as Destination) == match.destination) {
                                val matchArgs = match.matchingArgs
                                // If either bundle is null, the entry does not match, even when
                                // the route pattern does.
                                if (arguments != null && matchArgs != null) {
                                    var allEqual = true
                                    for (key in matchArgs.keySet()) {
                                        if (!arguments.containsKey(key)) {
                                            allEqual = false
                                            break
                                        }
                                        val argument = match.destination.argumentMap()[key] as NavArgument2?
                                        val type = argument?.type
                                        val matchValue = type?.get(matchArgs, key)
                                        val entryValue = type?.get(arguments, key)
                                        // An argument with no declared type passes once its key
                                        // exists; typed arguments are compared with valueEquals.
                                        if (type != null && !type.valueEquals(matchValue, entryValue)) {
                                            allEqual = false
                                            break
                                        }
                                    }
                                    allEqual
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        }
                        if (matches) {
                            target = entry
                            break
                        }
                        // Only entries above the target get a pop operation, and the target itself
                        // stays. With a stack of Root, A and B, the walk collects B's navigator,
                        // then A's, and stops at Root.
                        popOperations.add(core.navigatorProvider.getNavigator(entry.destination.navigatorName))
                    }
                    val targetDestination = target?.destination
                    popped = if (targetDestination != null) {
                        core.executePopOperations(popOperations, targetDestination, false, false)
                    } else {
                        val message = "Ignoring popBackStack to route " + routeString +
                            " as it was not found on the current back stack"
                        FS.log_i("NavController", message)
                        false
                    }
                } else {
                    popped = false
                }
                if (popped) {
                    core.dispatchOnDestinationChanged()
                }
            }
            1 -> NavController2.navigateRoute(controller, RootRoute)
            else -> NavController2.navigateRoute(controller, OtherRoute)
        }
    }
}
