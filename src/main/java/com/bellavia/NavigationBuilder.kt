package com.bellavia

/**
 * Collects the navigation commands that one navigation block queues, in the order of the calls
 * (see NavigationExtensions.kt); [EventBus] then sends them to the view model's navigation stream.
 */
class NavigationBuilder {
    val entries: MutableList<NavigationCommand> = mutableListOf()

    /** The same list as [entries]. */
    val backStack: MutableList<NavigationCommand>
        get() = entries
}
