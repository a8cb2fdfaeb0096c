package com.bellavia.ordering.ui.activity.main

/**
 * The older main screen's state (MainViewModel): whether the group order id the screen was opened
 * with is missing. The newer screen (MinVersionObserver) holds com.bellavia.MainState instead.
 */
data class MainState(
    val isGroupOrderIdMissing: Boolean = false
)

/** MainViewModel's view state: the state's one flag. */
object MainStateMapper : (MainState) -> Boolean {
    override fun invoke(state: MainState): Boolean = state.isGroupOrderIdMissing
}
