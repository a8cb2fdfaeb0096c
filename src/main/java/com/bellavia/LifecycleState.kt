/*
 * Ordered lifecycle states; isAtLeast compares by declaration order, so DESTROYED is lowest and
 * RESUMED highest.
 */
package com.bellavia

enum class LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
    ;

    fun isAtLeast(state: LifecycleState): Boolean {
        return compareTo(state) >= 0
    }
}
