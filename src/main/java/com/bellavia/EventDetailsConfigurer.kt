/*
 * Fills an XdmEventBuilder from an analytics event, with caseIndex choosing the event class that
 * payload is cast to and the fields written. Unlike the action cases, page details here take their
 * siteRegion from the builder context's current restaurant country code. The current screen goes
 * into the details' language parameter. Several branches accept a closed set of subclasses or
 * single instances and throw NoWhenBranchMatchedException for anything else. Every index not
 * listed, including 0-11, reaches the page-view branch, which only needs an AnalyticsEvent4 whose
 * name is a String.
 */
package com.bellavia

import com.bellavia.AddDeliveryAddressEvent.addDeliveryAddress
import com.bellavia.PeekRestaurantEvent
import com.bellavia.domain.analytics.model.HomeCardOfferData
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.Web
import com.bellavia.domain.analytics.model.WebInteraction
import com.bellavia.domain.analytics.model.WebPageDetails

/**
 * The XDM of the Adobe tracker's events that carry their own details, by kind (12-28, and the
 * page-view default); [payload] is the event. (AnalyticsEventHandler's cases 12 and
 * above call it.)
 */
class EventDetailsConfigurer(
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int,
) : (XdmEventBuilder) -> Unit {

    // The tracker passes itself (its button labels) first; it is not kept.
    constructor(labels: AdobeAnalyticsTracker, event: AnalyticsEvent4, caseIndex: Int) : this(event, caseIndex)

    /**
     * The when is used as a statement; each branch ends in Unit and returns nothing to the caller.
     */
    override fun invoke(value: XdmEventBuilder) {
        when (caseIndex) {
            12 -> {
                val event = payload as ExtrasPageEvent
                val builder = value
                // One ONE value counts both the link click and the page view; the page name, link
                // texts and section are fixed, with only the link title taken from the event.
                val interactionCount = InteractionCount.ONE
                builder.web = Web(
                    webInteraction = WebInteraction(
                        name = "go to extras",
                        type = "other",
                        linkClicks = interactionCount,
                        linkName = "go to extras",
                        linkSection = "extras-summer-of-extras",
                        linkCategory = "rewards",
                        linkTitle = event.title
                    ),
                    webPageDetails = WebPageDetails(
                        name = "rewards:extras",
                        language = builder.currentScreen(),
                        pageType = "rewards",
                        pageViews = interactionCount,
                        siteRegion = builder.context.currentRestaurantCountry.countryCode,
                        siteSection = "rewards"
                    )
                )
                Unit
            }
            13 -> {
                val event = payload as UHomeCardClickedEvent
                val builder = value
                // The same ctaName fills both ctaName and ctaNameSecondary. interactionSource is
                // set to null and the interaction count to one on every call.
                builder.moduleName = event.moduleName
                builder.linkName = event.linkName
                builder.ctaName = event.ctaName
                builder.ctaNameSecondary = event.ctaName
                builder.linkSection = event.linkSection
                builder.layerType = event.layerType
                builder.linkPosition = event.linkPosition
                builder.title = event.title
                builder.ajoOfferName = event.ajoOfferName
                builder.linkType = event.linkType
                builder.interactionSource = null
                builder.interactionCount = InteractionCount.ONE
                Unit
            }
            14 -> {
                val source = payload as AdobeBase
                val builder = value
                // Button context and module name get the same value, from getButtonContext called
                // once for each field.
                builder.buttonContext = AdobeAnalyticsTracker.getButtonContext(source)
                builder.moduleName = AdobeAnalyticsTracker.getButtonContext(source)
                Unit
            }
            15 -> {
                val event = payload as LoginEvent
                val builder = value
                // The login type is put as its value text, and "logins" as the map {"value": 1}.
                // The event name "logins" and the custom event name are set after the puts.
                builder.put(event.loginType.value, "loginType")
                builder.put(event.rewardPoints, "availablePoints")
                builder.put(event.userID, "userID")
                builder.put(mapOf(Pair("value", 1)), "logins")
                builder.trackEvent("logins", null)
                builder.isCustomEvent = true
                builder.cmgEvent = "cmg_logincomplete"
                Unit
            }
            16 -> {
                val event = payload as LeaderboardActivateExtras
                val builder = value
                builder.isCustomEvent = true
                builder.cmgEvent = "cmg_activateOffer"
                val interactionCount = InteractionCount.ONE
                val offerType = event.offerType
                val offerTitle = event.offerTitle
                // The offer name joins type and title with " - ", so type "points" and title
                // "Drink" give "points - Drink". The same name is later used as the interaction's
                // ajoOfferName.
                builder.extraData.putAll(
                    mapOf(
                        "itemId" to event.itemId,
                        "offerActivated" to interactionCount,
                        "offerClick2" to interactionCount,
                        "offerName" to "$offerType - $offerTitle",
                        "offerTitle" to offerTitle,
                        "offerType" to offerType,
                        "offerSource" to "rewardsStore",
                        "rewardsStore" to mapOf("isActivated" to true, "campaignType" to offerType)
                    )
                )
                // Only a carousel activation adds the link section "carousel", the carousel
                // position and a CTA click count; both kinds share the name, type, module name and
                // layer type.
                val interaction = if (event.isCarousel) {
                    val offerName = "$offerType - $offerTitle"
                    // The carousel position is reported as text.
                    val position = event.carouselIndexPosition.toString()
                    WebInteraction(
                        name = "ACTIVATE",
                        type = "other",
                        linkClicks = interactionCount,
                        linkModuleName = "home|button",
                        linkSection = "carousel",
                        layerType = "bottomsheet",
                        linkPosition = position,
                        linkTitle = event.offerTitle,
                        linkType = event.offerType,
                        ctaClicks = interactionCount,
                        ajoOfferName = offerName
                    )
                } else {
                    val offerName = "$offerType - $offerTitle"
                    WebInteraction(
                        name = "ACTIVATE",
                        type = "other",
                        linkClicks = interactionCount,
                        linkModuleName = "home|button",
                        layerType = "bottomsheet",
                        linkTitle = event.offerTitle,
                        linkType = event.offerType,
                        ajoOfferName = offerName
                    )
                }
                // Page name and site section come from the event, with no page-view count.
                builder.web = Web(
                    webInteraction = interaction,
                    webPageDetails = WebPageDetails(
                        name = event.webPageName,
                        language = builder.currentScreen(),
                        pageType = "bottomsheet",
                        siteRegion = builder.context.currentRestaurantCountry.countryCode,
                        siteSection = event.siteSection
                    )
                )
                Unit
            }
            17 -> {
                val event = payload as RewardViewEvent
                val builder = value
                // The reward name goes under the same "rewardTitle" key as case 18; only the event
                // name differs.
                builder.put(event.rewardName, "rewardTitle")
                builder.trackEvent("rewardsViewed", null)
                Unit
            }
            18 -> {
                val event = payload as RewardUsedForPurchaseEvent
                val builder = value
                builder.put(event.rewardName, "rewardTitle")
                builder.trackEvent("rewardsAddedToBag", null)
                Unit
            }
            19 -> {
                val event = payload as NamedEvent
                val builder = value
                val items = builder.products
                // Products are added only for initiated orders with menu info and for completed
                // orders. The link-copied and cancelled cases are matched by equality with single
                // instances and add no products.
                if (event is GroupOrderInitiated) {
                    event.orderMenuInfo?.let { info -> items.addAll(info.toProductItems(event, null)) }
                    builder.trackEvent("groupOrderInitiated", null)
                } else if (event is GroupOrderCompleted) {
                    items.addAll(event.orderMenuInfo.toProductItems(event, null))
                    builder.trackEvent("groupOrderCompleted", null)
                } else if (event == GroupOrderLinkCopied) {
                    builder.trackEvent("copiedGroupOrderLink", null)
                } else if (event == GroupOrderCancelled) {
                    builder.trackEvent("groupOrderCancelled", null)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            20 -> {
                val event = payload as LocationEvent
                val builder = value
                when {
                    // The first five are single instances compared by equality and only name the
                    // event. The two event classes also put a store id or search type after naming
                    // it.
                    event == addDeliveryAddress -> builder.trackEvent("addAddressDetails", null)
                    event == DeliveryAddressSubmittedEvent -> builder.trackEvent("deliveryAddressSubmitted", null)
                    event == DeliveryAddressLookupEvent -> builder.trackEvent("deliveryAddressLookup", null)
                    event == PickupLocationEvent -> builder.trackEvent("pickupLocation", null)
                    event == RestaurantFavoritedEvent -> builder.trackEvent("restaurantFavorited", null)
                    event is PeekRestaurantEvent -> {
                        builder.trackEvent("locationSelected", null)
                        builder.put(event.storeId, "storeID")
                    }
                    event is SearchInitiatedEvent -> {
                        builder.trackEvent("searchInitiated", null)
                        builder.put(event.searchType, "searchType")
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            21 -> {
                val event = payload as CacheEvent
                val builder = value
                // An update adds the menu's products and is named "deliveryChange". The none
                // instance adds nothing and is named "pickupChange".
                if (event is CacheEventUpdate) {
                    val items = event.menu.toProductItems(event, null)
                    builder.products.addAll(items)
                    builder.trackEvent("deliveryChange", null)
                } else if (event == CacheEventNone) {
                    builder.trackEvent("pickupChange", null)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            22 -> {
                val event = payload as RewardPromoFailedError
                val builder = value
                builder.isCustomEvent = true
                builder.cmgEvent = "cmg_error"
                // The error is reported with the REWARDS source together with its COP code and
                // correlation id; case 26 passes null for both.
                builder.setError(event, ErrorSource.REWARDS, event.errorMessage, event.copCode, event.correlationId)
                val screen = builder.currentScreen()
                val country = builder.context.currentRestaurantCountry.countryCode
                builder.web = Web(
                    null,
                    WebPageDetails(
                        name = "order:cart",
                        language = screen,
                        pageType = "cart",
                        siteRegion = country,
                        siteSection = "order"
                    )
                )
                Unit
            }
            23 -> {
                val event = payload as HomeCardOfferEvent
                val builder = value
                // The page name hinges on the exact text "SIGN IN": any other CTA name, even "Sign
                // in", gives "account:create-an-account".
                builder.cmgEvent = "web.webpagedetails.pageViews"
                builder.isCustomEvent = true
                builder.web = Web(
                    webInteraction = WebInteraction(
                        name = event.ctaName,
                        linkClicks = InteractionCount.ONE,
                        linkName = event.linkName,
                        linkSection = event.linkSection,
                        layerType = event.layerType,
                        linkPosition = event.linkPosition,
                        linkTitle = event.title,
                        linkType = event.linkType,
                        ctaClicks = InteractionCount.ONE,
                        ajoOfferName = event.ajoOfferName
                    ),
                    webPageDetails = WebPageDetails(
                        name = if (event.ctaName == "SIGN IN") "account:sign-in" else "account:create-an-account",
                        language = builder.currentScreen(),
                        pageViews = InteractionCount.ONE,
                        siteRegion = builder.context.currentRestaurantCountry.countryCode,
                        siteSection = "account"
                    )
                )
                // Offer data, when present, adds the entries of its toNonNullPropertyMap result to
                // extraData; a missing one adds nothing.
                event.offerData?.let { data: HomeCardOfferData -> builder.extraData.putAll(data.toNonNullPropertyMap()) }
                Unit
            }
            24 -> {
                val event = payload as OfferClickEvent
                val builder = value
                // The custom event name is the event's own name, cast to String, so a name of
                // another type throws here.
                builder.cmgEvent = event.name as String
                builder.isCustomEvent = true
                builder.put(event.offer, "offer")
                builder.layerType = event.layerType
                builder.linkPosition = event.linkPosition
                builder.linkSection = event.linkSection
                builder.title = event.title
                builder.linkType = event.linkType
                builder.ctaName = event.ctaName
                builder.buttonContext = null
                builder.trackOffer = true
                Unit
            }
            25 -> {
                val event = payload as ChipotleUHomeCardSeenEvent
                val builder = value
                // Offer data is merged into extraData before the interaction is built, and the
                // numeric position is sent as text.
                event.homeCardOfferData?.let { data: HomeCardOfferData -> builder.extraData.putAll(data.toNonNullPropertyMap()) }
                builder.cmgEvent = "web.webpagedetails.pageViews"
                builder.isCustomEvent = true
                builder.web = Web(
                    webInteraction = WebInteraction(
                        name = event.ctaName,
                        linkClicks = InteractionCount.ONE,
                        linkName = event.linkName,
                        linkSection = event.linkSection,
                        layerType = event.layerType,
                        linkPosition = event.position.toString(),
                        linkTitle = event.title,
                        linkType = event.type,
                        ctaClicks = InteractionCount.ONE,
                        ajoOfferName = event.ajoOfferName
                    ),
                    webPageDetails = WebPageDetails(
                        name = "rewards:chipotle-u:hub",
                        language = builder.currentScreen(),
                        pageViews = InteractionCount.ONE,
                        siteRegion = builder.context.currentRestaurantCountry.countryCode,
                        siteSection = "rewards"
                    )
                )
                Unit
            }
            26 -> {
                val event = payload as RewardContinueToPaymentError
                val builder = value
                builder.isCustomEvent = true
                builder.cmgEvent = "cmg_error"
                // Only the error message is passed, with no COP code or correlation id. The
                // interaction carries just a type, one click and the continue-to-payment module
                // name.
                builder.setError(event, ErrorSource.REWARDS, event.errorMessage, null, null)
                builder.web = Web(
                    webInteraction = WebInteraction(
                        type = "other",
                        linkClicks = InteractionCount.ONE,
                        linkModuleName = "bag|continue-to-payment"
                    ),
                    webPageDetails = WebPageDetails(
                        name = "order:cart",
                        language = builder.currentScreen()
                    )
                )
                Unit
            }
            27 -> {
                // The nullable cast lets a null payload through, so a null fails with
                // NoWhenBranchMatchedException rather than a cast error.
                val event = payload as HoldToRedeemEvent?
                val builder = value
                if (event == null) throw NoWhenBranchMatchedException()
                val rewardName = event.rewardName
                // Button context and module name both wrap the reward name: "Chips" gives
                // "rewards-exchange|Chips|hold-to-redeem".
                builder.buttonContext = "rewards-exchange|$rewardName|hold-to-redeem"
                builder.moduleName = "rewards-exchange|$rewardName|hold-to-redeem"
                Unit
            }
            28 -> {
                val event = payload as GenericOfferEvent
                val builder = value
                // These are case 13's fields, except that ajoOfferName comes from offerName.
                // Interaction source and count are left as they were.
                builder.moduleName = event.moduleName
                builder.linkName = event.linkName
                builder.ctaName = event.ctaName
                builder.ctaNameSecondary = event.ctaName
                builder.linkSection = event.linkSection
                builder.layerType = event.layerType
                builder.linkPosition = event.linkPosition
                builder.title = event.title
                builder.ajoOfferName = event.offerName
                builder.linkType = event.linkType
                Unit
            }
            else -> {
                // Reached by every index not matched above; the page name is the event's name cast
                // to String, with page type and site section fixed to "rewards".
                val event: AnalyticsEvent4 = payload as AnalyticsEvent4
                val builder = value
                builder.web = Web(
                    webInteraction = null,
                    webPageDetails = WebPageDetails(
                        name = event.name as String,
                        language = builder.currentScreen(),
                        pageType = "rewards",
                        pageViews = InteractionCount.ONE,
                        siteRegion = builder.context.currentRestaurantCountry.countryCode,
                        siteSection = "rewards"
                    )
                )
                Unit
            }
        }
    }
}
