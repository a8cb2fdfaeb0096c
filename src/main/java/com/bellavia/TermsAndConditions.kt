/*
 * Carries a title, optional terms text and an AppNavigator as one ChipotleUiState.
 */
package com.bellavia

data class TermsAndConditions(
    val title: String,
    val terms: String?,
    val activateExtraHost: AppNavigator,
) : ChipotleUiState()
