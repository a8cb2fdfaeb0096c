package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The flows of [ScanCardViewModel] whose decompiled grab-bag cases stand nowhere: each reads one
 * value off the scan card's state (SelectedFieldEmitter's cases 19 to 24), and the refresh flow
 * tells whether the shown card is the member card of the plain app (MultiModeFlowCollector's
 * case 11).
 */
object ScanCardViewModelParts {
    private fun <R> StateFlow<*>.select(field: (ScanFabState) -> R): Flow<R> = map { field(it as ScanFabState) }

    @JvmStatic
    fun label(state: StateFlow<*>): Flow<Any?> = state.select { it.label }

    @JvmStatic
    fun subLabel(state: StateFlow<*>): Flow<Any?> = state.select { it.subLabel }

    /** The card's sparkle animation plays when its scan data asks for sparkles. */
    @JvmStatic
    fun showAnimation(state: StateFlow<*>): Flow<Boolean> = state.select { it.scanFabData?.showSparkles == true }

    @JvmStatic
    fun enabled(state: StateFlow<*>): Flow<Boolean> = state.select { it.enabled }

    /** The save-to-wallet smart link shows above the scan button once the card has one. */
    @JvmStatic
    fun smartLinkAboveFab(state: StateFlow<*>): Flow<Boolean> = state.select { it.smartLink != null }

    @JvmStatic
    fun barCode(state: StateFlow<*>): Flow<Any?> = state.select { it.barCode }

    /**
     * True for a member card while the app's user type (the launcher's state) is still the plain
     * app's; no scan data gives false.
     */
    @JvmStatic
    fun isMemberCard(state: StateFlow<*>, source: ScanCardViewModel): Flow<Boolean> = state.select { scanFabState ->
        scanFabState.scanFabData?.let { scanFabData ->
            scanFabData.scanFabCardType == CardType2.MEMBER_CARD &&
                (source.dispatcher.scope as StateFlow<*>).value == AppUserType.Default
        } ?: false
    }
}
