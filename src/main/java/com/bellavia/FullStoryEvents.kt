package com.bellavia

/*
 * Analytics events FullStoryTracker handles that stood nowhere in the tree. Each holds only the
 * fields the tracker reads; the names they are sent under are the tracker's.
 */

/** A card was shown in [appSection]; its position, offer and link details as FullStory sends them. */
class CardImpressionEvent(
    val appSection: String,
    val cardPosition: String?,
    val ajoOfferName: String?,
    val offerCategory: String?,
    val componentType: String?,
    val linkSection: String?,
    val linkCategory: String?,
    val linkTitle: String?,
    val ctaName: String?,
    val cardName: String?,
) : AnalyticsEvent4("CardImpression", listOf(AnalyticsProvider.FULL_STORY))

/** The home background banner was tapped: its title, message, CTA and offer category. */
class HomeBackgroundClickEvent(
    val bannerTitle: String,
    val message: String?,
    val ctaTitle: String?,
    val offerCategory: String?,
) : AnalyticsEvent4("HomeBackgroundClick", listOf(AnalyticsProvider.FULL_STORY))

/** The "summer of extras" rewards page was viewed. */
object RewardsSummerExtrasViewEvent :
    AnalyticsEvent4("RewardsSummerExtrasView", listOf(AnalyticsProvider.FULL_STORY))

/** A rewards extra was activated, from its bottom sheet ([isBottomSheet]) or from the offers list. */
class RewardsActivateOfferEvent(
    val isBottomSheet: Boolean,
    val appSection: String,
    val page: String,
    val cardIndex: Int,
    val offerName: String,
    val offerTitle: String,
) : AnalyticsEvent4("RewardsActivateOffer", listOf(AnalyticsProvider.FULL_STORY))

/** A page named [pageName] ("section:...:page") was viewed. */
class NamedPageViewEvent(val pageName: String) :
    AnalyticsEvent4("PageView", listOf(AnalyticsProvider.FULL_STORY))

/** The rewards hub page was viewed; [webData] is its Adobe "web" data, if any. */
class RewardsHubEvent(val webData: Map<String, Any?>?) :
    AnalyticsEvent4("RewardsHub", listOf(AnalyticsProvider.FULL_STORY))

/** The rewards hub web page was viewed, with the Adobe data map of its proposition. */
class RewardsHubWebEvent(val adobeDataMap: Map<String, Any?>?) :
    AnalyticsEvent4("RewardsHubWeb", listOf(AnalyticsProvider.FULL_STORY))

/** A home carousel card was shown at [cardPosition]; [offerType] is set for offer cards. */
class HomeCardImpressionEvent(
    val cardPosition: Int,
    val offerType: String?,
    val title: String,
    val linkName: String?,
    val ctaName: String?,
) : AnalyticsEvent4("HomeCardImpression", listOf(AnalyticsProvider.FULL_STORY))
