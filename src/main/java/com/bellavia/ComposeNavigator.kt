package com.bellavia

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigator that navigates through [Composable]s.
 */
@Navigator.Name("composable")
internal class ComposeNavigator : Navigator<Destination>() {
    /**
     * Set when an entry is popped and cleared when entries are pushed.
     */
    val isPopping = mutableStateOf(false)

    /**
     * Pushes each entry onto the back stack.
     */
    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?
    ) {
        entries.forEach { entry ->
            state.push(entry)
        }
        // Cleared after pushing so that a navigate following a pop no longer reports popping.
        isPopping.value = false
    }

    /**
     * Instantiate a new [Destination] associated with
     * this Navigator.
     */
    override fun createDestination(): Destination {
        return Destination(this) {}
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // Popping removes the entry and those above it with the saved-state flag, then marks
        // isPopping so observers can tell the direction.
        state.pop(popUpTo, savedState)
        isPopping.value = true
    }
}
