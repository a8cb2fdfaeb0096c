/*
 * Describes an analytics event named Navigation for two providers. Equality and hashing depend
 * only on navigationStack, so two events with equal stacks compare equal.
 */
package com.bellavia

class ScreenViewEvent(val navigationStack: List<*>) : AnalyticsEvent4(
    "Navigation",
    listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY)
) {
    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            other !is ScreenViewEvent -> false
            navigationStack != other.navigationStack -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return navigationStack.hashCode()
    }

    override fun toString(): String {
        return "Navigation(navigationStack=" + navigationStack + ")"
    }
}
