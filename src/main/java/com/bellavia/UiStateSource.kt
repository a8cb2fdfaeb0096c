package com.bellavia

/** Holds the UI state that screens read through BaseFragment.uiState (got from Koin). */
class UiStateSource {
    val uiState: UiStateHolder = UiStateHolder(null)
}
