/*
 * Compose item content for a lazy list of reward offers. Each call draws the card for
 * offers[index] and marks it selected when its offerId equals selectedOfferId. It also adds a
 * divider under every item except the last index of allOffers. The Composer change flags let the
 * call skip drawing when neither argument changed.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

public class LazyListItemContent(offers: List<RewardsExchangeOffers>,selectedOfferId: String?,onOfferClick: ((RewardsExchangeOffers) -> Unit)?,allOffers: List<RewardsExchangeOffers>) : Function4<EdgePair,Int,Composer,Int,Unit> {
    val allOffers: List<RewardsExchangeOffers>
    val offers: List<RewardsExchangeOffers>
    val onOfferClick: ((RewardsExchangeOffers) -> Unit)?
    val selectedOfferId: String?

    init{
        this.offers = offers
        this.selectedOfferId = selectedOfferId
        this.onOfferClick = onOfferClick
        this.allOffers = allOffers
    }

    override fun invoke(scope: EdgePair, index: Int, composer: Composer, changed: Int) {
        // change flags for the scope and index arguments
        var dirty = changed
        // The caller has not settled the scope's flag bits, so the composer is asked: 4 means
        // changed and 2 means unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // The same check for index in bits 0x30: 32 means changed and 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 0x93 is 147, and 146 is 128 + 16 + 2, so skipping happens only when scope and index both
        // read unchanged, bit 128 is set, bit 0 is clear and the composer is skipping.
        if (((dirty and 0x93) != 146 || !composer.skipping)) {
            val offer = offers[index]
            composer.startReplaceGroup(1923790317)
            RewardOfferCard(offer,offer.offerId == (selectedOfferId ?: ""),onOfferClick,composer,0)
            // The divider test uses allOffers, not offers; with 3 entries in allOffers, indices 0
            // and 1 get a divider and index 2 does not.
            if(index < allOffers.lastIndex){
                composer.startReplaceGroup(1924021917)
                EnumInspector.dividerLine(null,1,ColorPalette.lineColor,composer,432,1)
                composer.endReplaceGroup()
            } else {
                // An empty group with its own key stands in for the divider when there is none.
                composer.startReplaceGroup(1924169911)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
