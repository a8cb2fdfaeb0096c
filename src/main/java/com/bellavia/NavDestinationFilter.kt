/*
 * Predicate that accepts a destination only when its descriptor key is missing from the
 * controller's destinationsById map. Both branches of mode run the same check, so mode does not
 * change the result.
 */
package com.bellavia

class NavDestinationFilter(val navController: NavController3, val mode: Int) : Function1<NavigationDestination, Boolean> {
    override fun invoke(destination: NavigationDestination): Boolean {
        val containsKey: Boolean
        when (mode) {
            0 -> {
                containsKey = navController.destinationsById.containsKey(destination.descriptor.key)
            }
            else -> {
                containsKey = navController.destinationsById.containsKey(destination.descriptor.key)
            }
        }
        return !containsKey
    }
}
