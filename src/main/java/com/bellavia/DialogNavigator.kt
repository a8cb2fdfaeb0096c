/*
 * Dialog destinations live only in the navigator state. navigate pushes each entry in the order
 * given and ignores the options. popBackStack pops, then marks as complete every entry placed
 * after the popped-to one in the transitions list.
 */
package com.bellavia

import androidx.navigation.NavOptions as NavigationOptions

@NavigatorName("dialog")
class DialogNavigator : BaseNavigator() {

    override fun createDestination(): ScreenDestination {
        return ScopedFlowHandler(this, DialogDefaults.content)
    }

    override fun navigate(
        entries: List<DestinationEntry>,
        navOptions: NavigationOptions?,
    ) {
        entries.forEach { backStackEntry ->
            state().pushEntry(backStackEntry)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun popBackStack(
        popUpTo: DestinationEntry,
        savedState: Boolean,
    ) {
        state().popEntry(popUpTo, savedState)
        // The transitions value is read and cast again for the scan. If popUpTo is absent, indexOf
        // gives -1, and then every entry, index 0 included, is marked complete.
        val popUpToIndex =
            ((state().transitions.flow as ValueFlow).value as Iterable<DestinationEntry>).indexOf(popUpTo)

        ((state().transitions.flow as ValueFlow).value as Iterable<DestinationEntry>).forEachIndexed { index, backStackEntry ->
            if (index > popUpToIndex) {
                state().markComplete(backStackEntry)
            }
        }
    }
}
