package com.bellavia

import com.bellavia.data.network.model.charity.CharitableCampaign

/** Display values of a charitable campaign (view_opted_charitable_campaign_details). */
object CharityFormatters {
    /** The campaign's image: its ANDROID image (as PCMUtil picks), else its first one. */
    @JvmStatic
    fun imageUrl(campaign: CharitableCampaign?): String? {
        val images = campaign?.images ?: return null
        return (images.firstOrNull { it.imageCategory == "ANDROID" } ?: images.firstOrNull())?.imageUrl
    }
}
