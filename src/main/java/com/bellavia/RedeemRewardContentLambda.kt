/*
 * Builds the Compose content for a RedeemRewardFragment in two stages selected by kind. Kind 0
 * renders ComposeScreen from the fragment's collected uiState, which starts at
 * ScanFabState.Default. Its content is a new instance with kind 1, and every other kind takes that
 * branch too. That branch lays out the fragment's offer inside a box styled by the current
 * LocalUserType.
 */
package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.bellavia.ordering.ui.fragment.scanfab.RedeemRewardFragment

class RedeemRewardContentLambda(
    val fragment: RedeemRewardFragment,
    val kind: Int
) {

    @Composable
    fun invoke() = when (kind) {
        0 -> ComposeScreen(fragment.uiState.collectState(ScanFabState.Default).value) { RedeemRewardContentLambda(fragment, 1).invoke() }
        else -> {
            val userType = LocalUserType.current
            // University users get a rounded, clipped card with a background and 16 padding.
            // Everyone else gets full size with only top padding.
            val modifier = if (userType == ScanFabState.University) {
                Modifier.fillMax(1.0f).clipTo(roundedCorners(16.0f)).backgroundOf(ColorPalette.background, defaultShape).paddingAll(16.0f)
            } else {
                Modifier.fillMax(1.0f).paddingEdges(top = 32.0f)
            }

            boxLayout(modifier) {
                val offer = fragment.offer
                // Keying remember on the fragment keeps one click handler across recompositions
                // and rebuilds it only when the fragment changes.
                val onClick = remember(fragment) {
                    ComposeModifierChain(fragment, 21)
                }

                offer.OfferContent(onClick)
            }
        }
    }

}
