package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.text.Normalizer

/** The label of a rewards-exchange offer row (row_bag_reward_offer's status text). */
object RewardsOfferFormatter {
    /**
     * LifecycleKt.offersToStringResource's body: a null offer or title gives null; an entree offer
     * reads "free entree", any other offer its title.
     */
    @JvmStatic
    fun toLabel(offers: RewardsExchangeOffers?): StringResourceHolder? {
        val offerTitle = offers?.title ?: return null
        // NFD splits an accented letter into its base letter plus a combining mark, e.g. "é" into
        // "e" plus U+0301; dropping every non-ASCII character then leaves the base letters.
        val temporary = Normalizer.normalize(offerTitle, Normalizer.Form.NFD)
        if (Regex("[^\\p{ASCII}]").replace(temporary, "").contains("Entree", false)) {
            return StringResourceHolder(R.string.free_entree)
        }
        return StringResourceHolder(offerTitle)
    }
}
