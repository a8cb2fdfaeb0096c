/*
 * Pairs two optional back dispatchers and requires at least one of them. Adding and removing a
 * callback both prefer the navigation-event dispatcher and otherwise use the back-pressed one.
 * Both dispatchers are vals, so removal always takes the same branch as the earlier add.
 */
package com.bellavia

class BackDispatcherPair(
    val navigationEventDispatcher: NavigationEventDispatcher?,
    val onBackPressedDispatcher: OnBackPressedDispatcher?,
) {
    init {
        // Elvis binds tighter than !=, so this checks that either dispatcher is non-null. If both
        // are null, it throws IllegalArgumentException.
        require(navigationEventDispatcher ?: onBackPressedDispatcher != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null."
        }
    }

    fun addBackCallback(callback: BackCallbackPair) {
        when {
            navigationEventDispatcher != null ->
                NavigationEventDispatcher.a(
                    navigationEventDispatcher,
                    callback.navigationBackCallback,
                )
            onBackPressedDispatcher != null -> {
                // Wrap the back-pressed callback in a handler and register it with the
                // navigation event dispatcher held by the OnBackPressedDispatcher.
                val onBackPressedCallback = callback.backPressedCallbackHandler
                // The handler is built without a lifecycle owner, so only the explicit removal
                // below detaches it.
                val handler = onBackPressedCallback.`createNavigationEventHandler$activity`(
                    BackHandlerInput(null, onBackPressedCallback)
                )
                NavigationEventDispatcher.a(onBackPressedDispatcher.b, handler)
            }
            else -> error("Unreachable")
        }
    }

    fun removeBackCallback(callback: BackCallbackPair) {
        when {
            // Removal is done on the callback object itself, which matches the dispatcher branch
            // chosen in addBackCallback.
            navigationEventDispatcher != null -> callback.navigationBackCallback.remove()
            onBackPressedDispatcher != null -> callback.backPressedCallbackHandler.remove()
            else -> error("Unreachable")
        }
    }
}
