/*
 * Builds a fixed list of three post-order promotional ads and returns it in a DataResult. Every
 * field comes from bundled drawables and string resources or from literal keys, with no network or
 * persistence access.
 */
package com.bellavia.ordering.manager

import android.content.Context

import com.bellavia.ordering.R
import com.bellavia.ordering.model.marketing.PickupOrderAd
import com.bellavia.ordering.model.result.DataResult

class MarketingManager(applicationContext: Context) : Manager(applicationContext) {

    fun getPostOrderAds(): DataResult<List<PickupOrderAd>> {
        // Only data is set on this result, so its errors keep whatever DataResult's constructor
        // gives them.
        val ads: DataResult<List<PickupOrderAd>> = DataResult()
        val legacyAds: MutableList<PickupOrderAd> = mutableListOf()
        val ad1 = PickupOrderAd()
        // getResourceEntryName stores the drawable's entry name as a string, not its int id. It
        // throws Resources.NotFoundException if the id is not a valid resource.
        ad1.imageResEntryName = applicationContext
            .resources.getResourceEntryName(R.drawable.img_ad_catering)
        ad1.heading = applicationContext.getString(R.string.post_order_ad_heading_1)
        ad1.subHeading = applicationContext.getString(R.string.post_order_ad_subheading_1)
        ad1.ctaText = applicationContext.getString(R.string.order_now)
        ad1.ctaUrl = applicationContext.getString(R.string.post_order_cta_url_1)
        // The campaign keys are literal strings, not resources, so they stay the same in every
        // locale while the texts next to them are translated.
        ad1.campaignKey = "catering"
        legacyAds.add(ad1)
        val ad2 = PickupOrderAd()
        ad2.imageResEntryName = applicationContext
            .resources.getResourceEntryName(R.drawable.img_ad_gift_card)
        ad2.heading = applicationContext.getString(R.string.post_order_ad_heading_2)
        ad2.subHeading = applicationContext.getString(R.string.post_order_ad_subheading_2)
        ad2.ctaText = applicationContext.getString(R.string.post_order_cta_2)
        ad2.ctaUrl = applicationContext.getString(R.string.post_order_cta_url_2)
        ad2.campaignKey = "gift_card"
        legacyAds.add(ad2)
        val ad3 = PickupOrderAd()
        ad3.imageResEntryName = applicationContext
            .resources.getResourceEntryName(R.drawable.img_ad_fundraiser)
        ad3.heading = applicationContext.getString(R.string.post_order_ad_heading_3)
        ad3.subHeading = applicationContext.getString(R.string.post_order_ad_subheading_3)
        ad3.ctaText = applicationContext.getString(R.string.post_order_cta_3)
        ad3.ctaUrl = applicationContext.getString(R.string.post_order_cta_url_3)
        ad3.campaignKey = "fundraisers"
        legacyAds.add(ad3)
        // The list always holds catering, gift card and fundraisers, in that order.
        ads.setData(legacyAds)
        return ads
    }
}
