/*
 * Describes navigation actions for logging, where most subtypes pass their destination string up
 * as the id; several different subtypes can therefore carry the same id, and only the type shows
 * which action happened.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class NavigationEvent(override val id: String) : LogEventIdType {
    data class InternalNavigation(val destination: String) : NavigationEvent(destination)
    data class PopBackStackToDestination(val destination: String) : NavigationEvent(destination)
    data class ExternalNavigation(val destination: String) : NavigationEvent(destination)
    data class Handled(val destination: String) : NavigationEvent(destination)
    data class HomeNavigation(val destination: String) : NavigationEvent(destination)
    /**
     * NavigateUp and PopBackstack have no destination and pass the same literal id, so match them
     * by type, not id.
     */
    data object NavigateUp : NavigationEvent("")
    data object PopBackstack : NavigationEvent("")
    data class SetGraph(val destination: String) : NavigationEvent(destination)
}
