package com.bellavia

/**
 * The buttons demo's selectors: each reads one of ButtonsState's five loading flags, in the order
 * ButtonsViewModel exposes its flows.
 */
object ButtonsSelectors {
    val primary: (ButtonsState) -> Boolean = { it.loadingOne }
    val secondary: (ButtonsState) -> Boolean = { it.loadingTwo }
    val tertiary: (ButtonsState) -> Boolean = { it.loadingThree }
    val disabled: (ButtonsState) -> Boolean = { it.loadingFour }
    val loading: (ButtonsState) -> Boolean = { it.loadingFive }
}
