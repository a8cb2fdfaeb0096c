package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * FullScreenErrorViewModel's screen state: the texts and icon of the error (filled in by
 * ErrorStateListener for the screen's ErrorType), its flags, whether online ordering is open
 * (null until the status is loaded) and whether the scan button can show.
 */
data class FullScreenErrorState(
    val title: StringResourceHolder?,
    val subtitle: StringResourceHolder?,
    val primaryButtonText: StringResourceHolder?,
    val iconResource: Int?,
    val showIcon: Boolean,
    val showPrimaryButton: Boolean,
    val showLogo: Boolean,
    val isOnlineOrderingAvailable: Boolean?,
    val isScanFabAvailable: Boolean,
)

/** FullScreenErrorViewModel's selectors over its state. */
object ErrorStateSelectors {
    val title: (FullScreenErrorState) -> StringResourceHolder? = { it.title }
    val subtitle: (FullScreenErrorState) -> StringResourceHolder? = { it.subtitle }
    val primaryButtonText: (FullScreenErrorState) -> StringResourceHolder? = { it.primaryButtonText }
    val showIcon: (FullScreenErrorState) -> Boolean = { it.showIcon }
    val iconResource: (FullScreenErrorState) -> Int? = { it.iconResource }
    val showPrimaryButton: (FullScreenErrorState) -> Boolean = { it.showPrimaryButton }
    val showLogo: (FullScreenErrorState) -> Boolean = { it.showLogo }
    // The secondary action is the scan button.
    val showSecondaryButton: (FullScreenErrorState) -> Boolean = { it.isScanFabAvailable }
    // Progress shows until the online-ordering status is known.
    val showProgress: (FullScreenErrorState) -> Boolean = { it.isOnlineOrderingAvailable == null }
}
