/*
 * Turns app analytics events into FullStory calls. initialize matches the event's type and builds
 * a list of (name, property map) pairs, then sends each pair in one of four ways depending on the
 * event type: as a user identity, as user vars plus a logout event, as an immediately ended page,
 * or as a plain event. Many maps read the current profile from accountState while they are built,
 * so login status, user ID and points reflect the account at the moment the event is handled.
 * Companion helpers build the shared web, rewards and error fragments, and cardImpressionMap
 * builds both bottom-sheet maps. The enabled flag is written only by onResume and onReset and is
 * read through isEnabled.
 */
package com.bellavia

import com.bellavia.NamedPageViewEvent
import com.bellavia.domain.analytics.model.Account
import com.bellavia.domain.analytics.model.AnalyticsRewardInfo
import com.bellavia.domain.analytics.model.InteractionCount
import com.fullstory.FS
import java.util.Locale
import kotlinx.serialization.json.Json

/**
 * accountState is read again on every branch that needs it, through profile(), optOutPers and
 * under18, and nothing from it is cached in this class.
 */
class FullStoryTracker(val accountState: AccountState2): Tracker {
    /**
     * Starts false and stays false until onReset runs.
     */
    private var enabled: Boolean = false

    override val settings: AnalyticsProvider
        get() = AnalyticsProvider.FULL_STORY

    /**
     * Two cases send nothing at all. A null result comes from event types not listed here, and an
     * empty list comes from a ScreenViewEvent that is not a home screen.
     */
    override fun initialize(event: AnalyticsEvent4) {
        val pairs: List<Pair<String, Map<String, Any?>>>? = when (event) {
            is CardImpressionEvent -> {
                val appSection = event.appSection
                // The page name appends the login state to the section, so an appSection of "menu"
                // for a logged-in profile gives "menu:logged-in", and for a guest gives
                // "menu:guest".
                val pageName = "$appSection${if (accountState.profile().isLoggedIn) ":logged-in" else ":guest"}"
                val pairs = mapOf(
                    "appSection" to appSection,
                    "page" to pageName,
                    "cardPosition" to event.cardPosition,
                    "ajoOfferName" to event.ajoOfferName,
                    "offerCategory" to event.offerCategory,
                    "componentType" to event.componentType,
                    "linkSection" to event.linkSection,
                    "linkCategory" to event.linkCategory,
                    "linkTitle" to event.linkTitle,
                    "linkPosition" to event.cardPosition,
                    "linkName" to (event.ctaName ?: "(no-CTA)"),
                    "data-analytics-section" to event.linkSection,
                    "data-analytics-card" to event.cardName,
                    "data-analytics-button" to (event.ctaName ?: "(no-CTA)")
                )

                // The name "impression" goes to FS.event through the final else branch, which
                // drops null values such as a missing ajoOfferName.
                listOf("impression" to pairs)
            }
            is HomeBackgroundClickEvent -> {
                // The section is fixed to home here, so only the login suffix varies between
                // "home:logged-in" and "home:guest".
                val pageName = "home:${if (accountState.profile().isLoggedIn) "logged-in" else "guest"}"
                val pairs = mapOf(
                    "appSection" to "home",
                    "page" to pageName,
                    "componentType" to "card",
                    "linkSection" to "background",
                    "linkCategory" to (event.offerCategory ?: ""),
                    "linkTitle" to event.bannerTitle,
                    "linkSubtitle" to event.message,
                    "linkName" to (event.ctaTitle?.lowercase() ?: "(no-CTA)"),
                    "data-analytics-section" to "background",
                    "data-analytics-background" to event.bannerTitle,
                    "data-analytics-button" to (event.ctaTitle?.lowercase() ?: "(no-CTA)")
                )

                // A null offerCategory is already replaced by an empty string, and a null ctaTitle
                // by "(no-CTA)", so only bannerTitle or message can be removed as null before
                // sending.
                listOf("click" to pairs)
            }

            is RewardsExtrasViewEvent -> {
                // The same value fills both pageType and siteSection.
                val siteSection = "rewards"
                val pairs = mapOf(
                    "account.userID" to accountState.profile().userID,
                    "web.webPageDetails.language" to "en-us",
                    "account.availablePoints" to accountState.profile().availablePoints.toString(),
                    "page" to "rewards:extras",
                    "web.webPageDetails.language" to "en-us",
                    "web.webPageDetails.name" to "rewards:extras",
                    "web.webPageDetails.pageType" to siteSection,
                    "web.webPageDetails.pageViews" to "(value: 1)",
                    "web.webPageDetails.siteRegion" to "US",
                    "web.webPageDetails.siteSection" to siteSection
                )
                // The event name doubles as the FullStory page name, because
                // RewardsExtrasViewEvent is routed to the page branch below.
                listOf("rewards:extras" to pairs)
            }

            is RewardsSummerExtrasViewEvent -> {
                val siteSection = "rewards"
                val pairs = mapOf(
                    "account.userID" to accountState.profile().userID,
                    "web.webPageDetails.language" to "en-us",
                    "account.availablePoints" to accountState.profile().availablePoints.toString(),
                    "page" to "rewards:extras:summer-of-extras",
                    "web.webPageDetails.language" to "en-us",
                    "web.webPageDetails.name" to "rewards:extras:summer-of-extras",
                    "web.webPageDetails.pageType" to siteSection,
                    "web.webPageDetails.pageViews" to "(value: 1)",
                    "web.webPageDetails.siteRegion" to "US",
                    "web.webPageDetails.siteSection" to siteSection
                )
                listOf("rewards:extras:summer-of-extras" to pairs)
            }

            is RewardsActivateOfferEvent -> {
                // The flag selects between two layouts. The bottom-sheet layout carries positions,
                // category and an upper-cased title. The list layout has no position or category
                // and keeps the title's original case.
                val pairs = when(event.isBottomSheet) {
                    true -> mapOf(
                        "appSection" to event.appSection,
                        "page" to event.page,
                        "cardPosition" to event.cardIndex.positionString(),
                        "ajoOfferName" to "${event.offerName} - ${event.offerTitle}",
                        "offerCategory" to "rewards",
                        "componentType" to "bottom sheet",
                        "linkSection" to "carousel",
                        "linkCategory" to "rewards",
                        "linkTitle" to event.offerTitle.uppercase(),
                        "linkName" to "ACTIVATE",
                        "linkPosition" to event.cardIndex.positionString(),
                        "data-analytics-section" to "carousel",
                        "data-analytics-card" to "rewardsExtra",
                        "data-analytics-button" to "ACTIVATE",
                    )
                    else -> mapOf(
                        "appSection" to event.appSection,
                        "page" to event.page,
                        "componentType" to "extra-card",
                        "linkSection" to "rewards-extras-offers-list",
                        "linkTitle" to event.offerTitle,
                        "linkName" to "ACTIVATE",
                        "data-analytics-section" to "rewards-extras-offers-list",
                        "data-analytics-button" to "ACTIVATE",
                    )
                }

                // Both layouts are sent under this one event name through the plain-event branch.
                val name = "cmg_activateOffer"
                listOf(name to pairs)
            }

            is NamedPageViewEvent -> {
                // pageType and siteSection both take the text after the last colon. For example,
                // "rewards:extras:summer" gives "summer", and a name without a colon gives the
                // whole name.
                val pairs = mapOf(
                    "page" to event.pageName,
                    "web.webPageDetails.language" to "en-us",
                    "web.webPageDetails.name" to event.pageName,
                    "web.webPageDetails.pageType" to event.pageName.split(":").last(),
                    "web.webPageDetails.pageViews" to "(value: 1)",
                    "web.webPageDetails.siteRegion" to "US",
                    "web.webPageDetails.siteSection" to event.pageName.split(":").last()
                )

                // The page name is used as both the map's "page" value and the FullStory page
                // name.
                listOf( event.pageName to pairs)
            }

            is RewardsHubEvent -> {
                // A null webData still produces a "web" key, holding an empty map.
                val pairs = mapOf<String, Any?>(
                    "web" to (event.webData ?: mapOf<Any, Any?>())
                )
                listOf("rewards:chipotle-u:hub" to pairs)
            }

            is ScreenViewEvent -> {
                // Only the first entry of navigationStack is examined, and only when it is a
                // PageInfo. Any other entry type, or an empty stack, yields null here.
                val pageInfo = event.navigationStack.firstOrNull() as? PageInfo
                // The condition is a nullable Boolean, so a null pageInfo or pageName falls to the
                // else branch along with names that do not start with "home". Either way the
                // result is an empty list and nothing is sent.
                when (pageInfo?.pageName?.startsWith("home")) {
                    true -> {
                        val siteSection = "home"
                        val pairs = mapOf(
                            "account.userID" to accountState.profile().userID,
                            "web.webPageDetails.language" to "en-us",
                            "account.availablePoints" to accountState.profile().availablePoints.toString(),
                            "web.webPageDetails.name" to "${siteSection}${if (accountState.profile().isLoggedIn) ":logged-in" else ":guest"}",
                            "web.webPageDetails.pageType" to siteSection,
                            "web.webPageDetails.siteRegion" to "US",
                            "web.webPageDetails.siteSection" to siteSection,
                            "web.webPageDetails.pageViews" to "(value: 1)",
                        )
                        // The page is named "home" whatever the login state, while
                        // web.webPageDetails.name carries the login suffix.
                        listOf("home" to pairs)
                    }
                    else -> listOf()
                }

            }
            is RewardsHubWebEvent -> {
                // When webPayload returns null, listOfNotNull drops it and toMap yields an empty
                // map, so the page is still recorded, just with no properties.
                listOf("rewards:chipotle-u:hub" to listOfNotNull(webPayload(event.adobeDataMap)).toMap())
            }
            is CheckoutError -> {
                // errorCode joins two codes with a pipe. For example, copCode "C1" and an
                // errorCode value "42" give "C1|42". errorName prefixes the message with
                // "checkout|".
                val pairs = mapOf(
                    "correlationId" to event.correlationId,
                    "errorCode" to "${event.copCode}|${event.errorCode.value}",
                    "errorName" to "checkout|${event.errorMessage}",
                    "errorType" to "checkout",
                    "errorMessage" to event.errorMessage
                )
                listOf("error" to pairs)
            }
            is ErrorLogEvent -> {
                // This mirrors the checkout error map with a "bag" prefix, except that errorCode
                // is passed through unchanged.
                val pairs = mapOf(
                    "correlationId" to event.correlationId,
                    "errorCode" to event.errorCode,
                    "errorName" to "bag|${event.errorMessage}",
                    "errorType" to "bag",
                    "errorMessage" to event.errorMessage,
                )
                listOf("error" to pairs)
            }
            is RewardAddedEvent -> listOf(rewardsPayload(event.rewardInfo))
            is RewardPromoAddedError -> listOf(
                rewardsPayload(event.rewardInfo),
                errorPayload(event.errorMessage)
            )
            is RewardPromoFailedError -> listOf(errorPayload(event.errorMessage))
            is RewardContinueToPaymentError -> listOf(errorPayload(event.errorMessage))
            is UHomeCardClickedEvent -> {
                // listOfNotNull removes only a null webPayload. Pairs whose values are null stay
                // in the map until the plain-event branch filters them out.
                val pairs = listOfNotNull(
                    "appSection" to "home",
                    "page" to "home${if (accountState.profile().isLoggedIn) ":logged-in" else ":guest"}",
                    "cardPosition" to event.linkPosition,
                    "ajoOfferName" to event.ajoOfferName,
                    "offerCategory" to "rewards",
                    "componentType" to "card",
                    "linkSection" to "carousel",
                    "linkTitle" to event.title,
                    "linkType" to event.linkType,
                    "linkName" to event.linkName,
                    "linkPosition" to event.linkPosition,
                    "data-analytics-section" to "carousel",
                    "data-analytics-card" to event.keyVal,
                    webPayload(event.adobeDataMap)
                ).toMap()
                listOf("click" to pairs)
            }
            is HomeCardOfferEvent -> {
                // The explicit type keeps the map as Map<String, Any?> when some event fields are
                // nullable.
                val pairs = mapOf<String, Any?>(
                    "appSection" to "home",
                    "page" to "home:guest",
                    "ajoOfferName" to event.ajoOfferName,
                    "offerCategory" to "rewards",
                    "cardPosition" to event.linkPosition,
                    "componentType" to event.layerType,
                    "linkSection" to event.linkSection,
                    "linkTitle" to event.title,
                    "linkType" to event.linkType,
                    "linkName" to event.linkName,
                    "linkPosition" to event.linkPosition,
                    "data-analytics-section" to event.linkSection,
                    "data-analytics-button" to event.ctaName,
                    "data-analytics-card" to event.name,
                )

                listOf("click" to pairs)

            }
            is AccountEmailInvalidEvent -> {
                // Both account error branches send a fixed message, used as errorMessage and, with
                // the "account|" prefix, as errorName.
                val errorName = "Email cannot contain the '+' symbol."
                val pairs = mapOf(
                    "errorType" to "account",
                    "errorName" to "account|$errorName",
                    "errorMessage" to errorName
                )
                listOf("error" to pairs)
            }
            is AccountPhoneInUseEvent -> {
                val errorName = "Number already in use. Try another?"
                val pairs = mapOf(
                    "errorType" to "account",
                    "errorName" to "account|$errorName",
                    "errorMessage" to errorName
                )
                listOf("error" to pairs)
            }
            is HomeCardImpressionEvent -> {
                // offerCategory is added only when offerType is non-empty, and the same test picks
                // ajoOfferName. For example, an offerType of "" or null omits offerCategory and
                // sets ajoOfferName to "(not-ajo)". An offerType of "deal" adds offerCategory
                // "deal" and uses linkName as ajoOfferName.
                val pairs = listOfNotNull(
                    "appSection" to "home",
                    "page" to if (accountState.profile().isLoggedIn) "home:logged-in" else "home:guest",
                    "cardPosition" to event.cardPosition.positionString(),
                    if (event.offerType?.isNotEmpty() == true) "offerCategory" to event.offerType else null,
                    "componentType" to "card",
                    "linkSection" to "carousel",
                    "linkTitle" to event.title,
                    "ajoOfferName" to if (event.offerType?.isNotEmpty() == true) event.linkName else "(not-ajo)",
                    "linkName" to (event.ctaName ?: "(no-CTA)"),
                    "linkPosition" to event.cardPosition.positionString(),
                    "data-analytics-section" to "carousel",
                    "data-analytics-card" to event.linkName,
                    "offerType" to event.linkName,
                    "linkType" to event.linkName
                ).toMap()

                listOf("impression" to pairs)
            }
            is HomeBottomSheetPageLoad -> {
                // One page load produces two events. "click" puts linkType under
                // data-analytics-card and carries no web data. "impression" puts linkType under
                // data-analytics-bottom-sheet and adds the event's web data when present.
                listOf(
                    "click" to cardImpressionMap(event, "data-analytics-card", false),
                    "impression" to cardImpressionMap(event, "data-analytics-bottom-sheet", true)
                )
            }
            is HomeBottomSheetClickEvent -> {
                // linkName and the button attribute fall back to "(no-CTA)" when offerName is
                // null. ajoOfferName keeps the null, which is then dropped before sending.
                val pairs = listOf(
                    "appSection" to "home",
                    "page" to if (accountState.profile().isLoggedIn) "home:logged-in" else "home:guest",
                    "cardPosition" to event.cardPosition.positionString(),
                    "componentType" to "bottom sheet",
                    "linkSection" to "carousel",
                    "linkTitle" to event.title,
                    "ajoOfferName" to event.offerName,
                    "linkName" to (event.offerName ?: "(no-CTA)"),
                    "linkPosition" to event.cardPosition.positionString(),
                    "data-analytics-section" to "carousel",
                    "data-analytics-bottom-sheet" to event.cardKey,
                    "data-analytics-button" to (event.offerName ?: "(no-CTA)"),
                ).toMap()

                listOf("click" to pairs)
            }
            is TwoStepStartEvent -> listOf("2svStart" to emptyMap())
            is TwoStepInvalidMaxEvent -> listOf("2svInvalidMax" to emptyMap())
            is TwoStepInvalidEvent -> listOf("2svInvalid" to emptyMap())
            is TwoStepResendCodeEvent -> listOf("2svResendCode" to emptyMap())
            is TwoStepCompleteEvent -> listOf("2svComplete" to emptyMap())
            is TwoStepGetSupportEvent -> listOf("2svGetSupport" to emptyMap())
            is LoginEvent -> {
                // Values keep their profile types, except loginStatus, which becomes a string such
                // as "true". optOutPers and under18 become Booleans through flagValue, so an unset
                // flag reports false.
                val pairs: Map<String, Any?> = mapOf(
                    "account.accountCountry" to accountState.profile().accountCountry,
                    "account.availablePoints" to accountState.profile().availablePoints,
                    "account.devicePlatform" to accountState.profile().devicePlatform,
                    "account.dietaryAvoid" to accountState.profile().dietaryAvoid,
                    "account.dietaryPreference" to accountState.profile().dietaryPreference,
                    "account.isRewards" to accountState.profile().isRewards,
                    "account.loyaltyTier" to accountState.profile().loyaltyTier,
                    "account.loginStatus" to accountState.profile().isLoggedIn.toString(),
                    "account.loginType" to event.loginType.value,
                    "account.optOutPers" to (accountState.optOutPers.flagValue() != 0),
                    "account.under18" to (accountState.under18.flagValue() != 0),
                    "account.userID" to accountState.profile().userID
                )

                // The name "account" is not passed on, because the LoginEvent branch below sends
                // only the user ID and these pairs to FS.identify.
                listOf("account" to pairs)
            }
            is LogoutEvent -> {
                // Placeholder values overwrite the account user vars, and a Boolean false stands
                // in for the login status.
                val pairs = mapOf(
                    "account.accountCountry" to "(not-chosen-yet)",
                    "account.dietaryAvoid" to "(not-chosen-yet)",
                    "account.dietaryPreference" to "(not-chosen-yet)",
                    "account.isRewards" to "(not-logged-in)",
                    "account.loginStatus" to false,
                    "account.userID" to "(not-set)",
                    "account.loyaltyTier" to "(not-logged-in)"
                )
                // These pairs are only sent for a manual logout, as the dispatch below shows.
                listOf("account" to pairs)
            }
            is OrderSubmitEvent -> {
                val order = event.order
                val orderId = order.orderId
                val crewTipAmount = order.orderCrewTipAmount
                val discounts = order.discounts
                val delivery = order.delivery
                // Amount fields stay nullable and are dropped when null. Each tip count is a
                // Boolean derived through asDouble, so a null tipAmount becomes 0.0, which gives
                // false.
                val pairs = mapOf(
                    "orderId_str" to orderId,
                    "delivery_fee_real" to delivery?.feeAmount,
                    "tax_real" to order.taxesAndFees?.tax,
                    "subtotal_real" to order.orderMealsSubTotalAmount,
                    "currency_str" to (if (event.appContext.currentRestaurantCountry.locale == Locale.CANADA) "CAD" else "USD"),
                    "driverTipRevenue_real" to delivery?.tipAmount,
                    "driverTipCount_real" to (delivery?.tipAmount.asDouble() > 0.0),
                    "crewTipRevenue_real" to (crewTipAmount.asDouble()),
                    "crewTipCount_real" to (crewTipAmount.asDouble() > 0.0),
                    "fee_total_real" to order.orderFeeAmount,
                    "coupon_str" to discounts.find { it.discountIsReusable }?.discountCode,
                    "reward_str" to discounts.find { !it.discountIsReusable }?.discountCode,
                    "order_coupon_discount_real" to discounts.firstOrNull()?.discountAmount,
                    "payment_type_str" to order.payments.firstOrNull()?.paymentTypeName?.filter { !it.isWhitespace() },
                    "order_type_str" to if (delivery != null) "delivery" else "pickup",
                    "pick_option_str" to if (delivery != null) "delivery" else when (order.bagPickupLocationId) {
                        // This mapping applies only to pickup orders. A bagPickupLocationId that
                        // matches none of the four modes, or is null, reports "payAtCounter".
                        FulfilmentMode.CURBSIDE_SELECTION.value -> "carside"
                        FulfilmentMode.CHIPOTLANE_SELECTION.value -> "chipotlane"
                        FulfilmentMode.SHELF_SELECTION.value -> "shelf"
                        FulfilmentMode.BOTTOM_SHELF_SELECTION.value -> "shelfLowerADA"
                        else -> "payAtCounter"
                    },
                    "order_reservation_time_str" to order.pickupDateTimeLocal?.formatDate(),
                    "buyer_type_str" to if (event.isLoggedIn) "loggedIn" else "guest",
                    "store_id_real" to order.restaurantId
                )

                // The order is sent as a plain event, so null amounts, codes or times are removed
                // first.
                listOf("Order Completed" to pairs)
            }
            else -> null
        }

        // Login identifies the user, page views open a FullStory page, everything else is sent as an event without null values
        pairs?.forEach { (eventName, pairs) ->
            when {
                // A login identifies the user by the event's own userID and attaches the account
                // map as user properties.
                event is LoginEvent -> {
                    FS.identify(event.userID, pairs)
                }

                event is LogoutEvent -> {
                    // Logouts of any other login type send nothing.
                    if (event.loginType == LoginType.MANUAL) {
                        FS.setUserVars(pairs)
                        FS.event("logoutComplete", emptyMap<String, Any?>())
                    }
                }

                // Page-style events go here, and their pairs are sent as page properties rather
                // than as an event.
                event is ScreenViewEvent || event is NamedPageViewEvent || event is RewardsExtrasViewEvent || event is RewardsSummerExtrasViewEvent || event is RewardsHubEvent || event is RewardsHubWebEvent -> {
                    val page = FS.page(eventName, pairs)
                    // The page is started and ended at once, so each call marks a single view.
                    page.start()
                    page.end()
                }

                event is HomeCardOfferEvent -> {
                    // Only a ctaName of exactly "SIGN IN" selects the sign-in page, and any other
                    // value, including null, selects account creation. The same pairs are then
                    // also sent as a "click" event.
                    val page = FS.page(if (event.ctaName == "SIGN IN") "account:sign-in" else "account:create-an-account", pairs)
                    page.start()
                    page.end()
                    FS.event(eventName, pairs.filterValues { it != null })
                }

                else -> {
                    // filterValues removes only top-level null entries. Nulls inside nested maps,
                    // such as a rewards or web payload, are kept.
                    FS.event(eventName, pairs.filterValues { it != null })
                }
            }
        }


    }

    /**
     * Builds the bottom-sheet map shared by both HomeBottomSheetPageLoad events. attributeName
     * decides which key receives linkType, and isBottomSheet decides whether the web payload is
     * added. listOfNotNull drops the web entry when the flag is false or the payload is missing.
     */
    fun cardImpressionMap(event: HomeBottomSheetPageLoad, attributeName: String, isBottomSheet: Boolean): Map<String, Any?> {
        val appSection = "home"
        val pageName = "$appSection${if (accountState.profile().isLoggedIn) ":logged-in" else ":guest"}"

        return listOfNotNull(
            "appSection" to appSection,
            "page" to pageName,
            "cardPosition" to event.linkPosition,
            "ajoOfferName" to event.ajoOfferName,
            "offerCategory" to event.offerCategory,
            "componentType" to "bottom sheet",
            "linkSection" to "carousel",
            "linkCategory" to event.layerType,
            "linkTitle" to event.title,
            "linkName" to event.linkName,
            "linkPosition" to event.linkPosition,
            "data-analytics-section" to "carousel",
            attributeName to event.linkType,
            "data-analytics-button" to event.linkName,
            if (isBottomSheet) webPayload(event.adobeDataMap) else null
        ).toMap()
    }

    override fun onResume() {
        enabled = false
    }

    override fun onReset() {
        enabled = true
    }

    override fun track(properties: AnalyticsEvent4) {}

    /**
     * Reflects whichever of onResume (false) or onReset (true) ran last, and is false before
     * either has run.
     */
    override fun isEnabled(): Boolean = enabled

    companion object {
        /**
         * Returns a ("web" to map) pair only when the data map has a "web" entry that is itself a
         * map. A null data map, a missing key or a non-map value yields null, which the
         * listOfNotNull callers drop.
         */
        private fun webPayload(adobeDataMap: Map<*, *>?) = adobeDataMap?.get("web")?.let { it as? Map<*, *> }?.let { "web" to it }
        /**
         * rewardsAddedToBag holds InteractionCount.ONE encoded as a JSON string with its kotlinx
         * serializer, and the reward fields are copied as they are.
         */
        private fun rewardsPayload(rewardInfo: AnalyticsRewardInfo) =
            "rewards" to mapOf<String, Any?>(
                "rewardsAddedToBag" to Json.encodeToString(InteractionCount.serializer(), InteractionCount.ONE),
                "rewardsID" to rewardInfo.rewardCode,
                "rewardsPath" to rewardInfo.rewardPath,
                "rewardsType" to rewardInfo.rewardType
            )

        /**
         * errorName is built from ErrorSource.REWARDS.value and the message by a string template,
         * so a null message appears as the text "null" there, while errorMessage itself stays
         * null.
         */
        private fun errorPayload(errorMessage: String?) = "error" to mapOf<String, Any?>(
            "errors" to Json.encodeToString(InteractionCount.serializer(), InteractionCount.ONE),
            "errorName" to "${ErrorSource.REWARDS.value}|${errorMessage}",
            "errorType" to ErrorSource.REWARDS.value,
            "errorMessage" to errorMessage
        )
    }

}

/**
 * The logged-in state used throughout the tracker is the profile's loginStatus.
 */
private val Account.isLoggedIn: Boolean
    get() = loginStatus

/** A flag held as 1/0 (null = never set) reads as 0 when unset. */
private fun Int?.flagValue(): Int = this ?: 0

/** A missing amount counts as 0. */
private fun Double?.asDouble(): Double = this ?: 0.0

/**
 * Produces a plain decimal string with no offset applied, so 0 becomes "0".
 */
private fun Int.positionString(): String = toString()

/** The reservation time as local date and time, "yyyy-MM-dd'T'HH:mm:ss". */
private fun java.util.Date.formatDate(): String = DateFormatting.formatDate(this, "yyyy-MM-dd'T'HH:mm:ss")
