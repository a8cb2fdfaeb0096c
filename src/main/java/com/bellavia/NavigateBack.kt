package com.bellavia

/**
 * Pops the back stack back to [destinationId] (kept on the stack), through the view model's
 * navigation stream.
 */
fun BaseViewModel.navigateBack(destinationId: Int) {
    EventBus.dispatch(this) { it.navigateBackTo { PopBackStackToDestination(destinationId, false) } }
}
