/*
 * Turns one tracked action event into the attributes of an XdmEventBuilder, with caseIndex
 * choosing both the event class that captured is cast to and what gets written. A case can write
 * an event name through trackEvent, keyed values through put, product items, web page and
 * interaction details, or plain builder fields. Cases 4, 6 and 12 also feed events into
 * builder.stateStore. Cases 4, 6, 8, 13 and 14 read the account's siteRegion from the store for
 * the page language. An index outside 0-14 matches no branch and leaves the builder unchanged.
 */
package com.bellavia

import java.util.Locale
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.MerchantVariables
import com.bellavia.domain.analytics.model.ProductItem
import com.bellavia.domain.analytics.model.Web
import com.bellavia.domain.analytics.model.WebInteraction
import com.bellavia.domain.analytics.model.WebPageDetails
import com.bellavia.domain.analytics.model.Commerce
import com.bellavia.UpsellImpression as UpsellImpressionEvent
import com.bellavia.RewardsExtrasViewEvent
import com.bellavia.ScreenViewEvent
import com.bellavia.RewardsPathEvent
import com.bellavia.RewardsTypeDestination
import com.bellavia.RewardsIdEvent
import com.bellavia.RetrievalTypeEvent

/**
 * The XDM of the Adobe tracker's action events, by kind (0-14); [captured] is the event.
 * (DispatchFunction2's cases 0-14 call it.)
 */
class EventActionConfigurer(
    val captured: Any?,
    val caseIndex: Int,
) : (XdmEventBuilder) -> Unit {

    // The tracker passes itself first; it is not kept.
    constructor(tracker: AdobeAnalyticsTracker, event: AnalyticsEvent4, caseIndex: Int) : this(event, caseIndex)

    /**
     * Each branch casts captured to the class its index expects, so a mismatched event and index
     * fails with ClassCastException before anything is written.
     */
    override fun invoke(o: XdmEventBuilder) {
        when (caseIndex) {
            0 -> {
                val event = captured as RewardFavoritedEvent
                val builder = o
                // put takes the value first and the key second, here the reward name under
                // "rewardTitle".
                builder.put(event.rewardName, "rewardTitle")
                builder.trackEvent("rewardsFavorited", null)
                return
            }
            1 -> {
                val event = captured as CheckoutPageViewEvent
                val builder = o
                // The commerce block carries the store's current retrieval type as text; the
                // order's products are then appended to whatever the builder already holds.
                builder.commerce = Commerce(builder.stateStore.currentRetrievalType.getType())
                val list = event.order.toProductItems(event, null)
                builder.products.addAll(list)
                builder.trackEvent("checkouts", null)
                return
            }
            2 -> {
                val event = captured as UpsellImpressionEvent
                val builder = o
                // The event is marked custom and named before its products are built, so the name
                // does not depend on how many upsell items there are.
                builder.isCustomEvent = true
                builder.trackEvent("upsellImpression", null)
                val list = ArrayList<ProductItem>()
                for (product in event.upsellItems) {
                    // Every item in one event gets the same upsell type, chosen by login state:
                    // with two upsell items and isLoggedIn false, two product items are added,
                    // each tagged "upsell_static".
                    val variables = MerchantVariables(upsellType =
                        if (event.isLoggedIn) "upsell_personal" else "upsell_static")
                    list.add(ProductItem(variables, product.shortName, null, 1, product.cmgId, productAddMethod = null))
                }
                builder.products.addAll(list)
                return
            }
            3 -> {
                val event = captured as HomeButtonEvent
                val builder = o
                // Page name and link name are the same home-button name, computed once for each
                // field.
                builder.pageName = AdobeAnalyticsTracker.getHomeButtonName(event)
                builder.linkName = AdobeAnalyticsTracker.getHomeButtonName(event)
                return
            }
            4 -> {
                val event = captured as CartRewardEvent
                val builder = o
                builder.isCustomEvent = true
                // The reward's path, type and code, then ADDED_TO_BAG, are sent to the state store
                // in that order before the account is read; the page details are fixed to the cart
                // page.
                builder.eventType = "cmg_rewards"
                val store = builder.stateStore
                val rewardInfo = event.rewardInfo
                store.onEvent(RewardsPathEvent(rewardInfo.rewardPath))
                store.onEvent(RewardsTypeDestination(rewardInfo.rewardType))
                store.onEvent(RewardsIdEvent(rewardInfo.rewardCode))
                store.onEvent(RewardsEvent.ADDED_TO_BAG)
                val url = builder.currentScreen()
                val language = store.buildAccount().siteRegion
                val details = WebPageDetails("order:cart", url, "cart", null, language, "order")
                builder.web = Web(null, details)
                return
            }
            5 -> {
                val event = captured as RewardsInfoEvent
                val builder = o
                val position: Int
                val prefix: String
                // The interaction name is the subclass's prefix followed by its position: a
                // HomeRewardsInfoEvent at position 2 gives "home:how-rewards-work|2". A fourth
                // subclass of RewardsInfoEvent throws NoWhenBranchMatchedException.
                if (event is HomeRewardsInfoEvent) {
                    position = event.position
                    prefix = "home:how-rewards-work|"
                } else if (event is AccountCommitmentEvent) {
                    position = event.position
                    prefix = "account:commitment|"
                } else {
                    if (event !is AccountRewardsInfoEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    position = event.position
                    prefix = "account:how-rewards-works|"
                }
                val interactionName = "$prefix$position"
                val count = InteractionCount.ONE
                builder.interactionName = interactionName
                builder.interactionCount = count
                return
            }
            6 -> {
                val event = captured as RewardAppliedEvent
                val builder = o
                builder.isCustomEvent = true
                builder.eventType = "cmg_rewards"
                // Apart from this call with the event's screen name, this case writes the same
                // reward events and cart page details as case 4.
                builder.applyRewardContext("rewards", event.screenName)
                val store = builder.stateStore
                val rewardInfo = event.rewardInfo
                store.onEvent(RewardsPathEvent(rewardInfo.rewardPath))
                store.onEvent(RewardsTypeDestination(rewardInfo.rewardType))
                store.onEvent(RewardsIdEvent(rewardInfo.rewardCode))
                store.onEvent(RewardsEvent.ADDED_TO_BAG)
                val url = builder.currentScreen()
                val language = store.buildAccount().siteRegion
                val details = WebPageDetails("order:cart", url, "cart", null, language, "order")
                builder.web = Web(null, details)
                return
            }
            7 -> {
                val event = captured as FeaturedBuilderEvent
                val builder = o
                // Only productName comes from the event; the page name, event name, category,
                // subcategory, section and flow are fixed text.
                builder.pageName = "order:builder:featured"
                builder.trackEvent("order:builder:featured", null)
                builder.subCategory = "top-level-meals"
                builder.productName = event.mealName
                builder.flowName = "order-build"
                builder.category = "FEATURED"
                builder.section = "menu"
                return
            }
            8 -> {
                val event = captured as RewardsExtrasViewEvent
                val builder = o
                // The interaction exists only when the event has an extra. Its title is
                // upper-cased with Locale.ROOT, so the result does not change with the device's
                // language. The page details are set either way.
                val interaction: WebInteraction? = if (event.extra != null) {
                    val extraCount = InteractionCount.ONE
                    val title = event.extra.title.uppercase(Locale.ROOT)
                    WebInteraction("SEE ALL EXTRAS", "other", extraCount, null, null, "rewards-extra",
                        null, null, "rewardsExtra", null, title, null, null, null, null, null, null)
                } else {
                    null
                }
                val url = builder.currentScreen()
                val count = InteractionCount.ONE
                val language = builder.stateStore.buildAccount().siteRegion
                val details = WebPageDetails("rewards:extras", url, "rewards", count, language, "rewards")
                builder.web = Web(interaction, details)
                return
            }
            9 -> {
                val event = captured as ScreenViewEvent
                val builder = o
                // Only the last entry of the navigation stack is used, and an empty stack passes
                // null. A last entry that is not a PageInfo fails the cast.
                builder.applyPageDetails(event.navigationStack.lastOrNull() as PageInfo?)
                return
            }
            10 -> {
                val event = captured as RewardAddedToWalletEvent
                val builder = o
                builder.put(event.rewardTitle, "rewardTitle")
                // Unlike the other trackEvent calls in this class, this one passes a second
                // argument instead of null.
                builder.trackEvent("rewardsAddedToWallet", "favorited-reward-layer")
                return
            }
            11 -> {
                val event = captured as ComponentClickEvent
                val builder = o
                val label = event.label
                // The lower-cased label fills category, component name and component type alike; a
                // null label leaves all three null.
                val lower = label?.lowercase(Locale.ROOT)
                builder.category = lower
                builder.componentName = lower
                builder.componentType = lower
                builder.subCategory = "background"
                builder.section = event.sectionName
                builder.linkText = event.text
                builder.linkType = "other"
                builder.flowName = event.flowName
                return
            }
            12 -> {
                val event = captured as CheckoutClickEvent
                val builder = o
                builder.isCustomEvent = true
                builder.put("Checkout", "funnelName")
                // Anything but delivery counts as pickup. The type is written under
                // "retrievalType" and also sent to the state store.
                val retrievalType = if (event.isDelivery()) RetrievalType.DELIVERY else RetrievalType.PICKUP
                builder.put(retrievalType.getType(), "retrievalType")
                builder.stateStore.onEvent(RetrievalTypeEvent(retrievalType))
                // Only the with-items subclass adds products. Any other subclass throws, but only
                // after the funnel name and retrieval type have already been put and sent.
                if (event is CheckoutWithItemsEvent) {
                    val list = event.order.toProductItems(event, null)
                    builder.products.addAll(list)
                } else if (event !is CheckoutWithoutItemsEvent) {
                    throw NoWhenBranchMatchedException()
                }
                return
            }
            13 -> {
                val event = captured as BottomNavEvent
                val builder = o
                builder.isCustomEvent = true
                // The click interaction is always built but attached only when isInteraction is
                // exactly true, so null counts as no click.
                builder.eventType = "web.webpagedetails.pageViews"
                val count = InteractionCount.ONE
                val interaction = WebInteraction(event.title, null, count, null, null, "bottom-nav", null, null,
                    null, null, "(no-title)", null, null, null, null, null, null)
                val clickInteraction = if (event.isInteraction == true) interaction else null
                val url = builder.currentScreen()
                val pageName = event.pageName
                val language = builder.stateStore.buildAccount().siteRegion
                // The site section is the page name up to its first colon: "rewards:extras" gives
                // "rewards", and a name with no colon is used whole.
                val siteSection = event.pageName.split(":").first()
                val details = WebPageDetails(pageName, url, null, count, language, siteSection)
                builder.web = Web(clickInteraction, details)
                return
            }
            14 -> {
                val event = captured as StartOrderEvent
                val builder = o
                val count = InteractionCount.ONE
                // Apart from the promo name taken from the event, the interaction and the menu
                // page details are fixed text.
                val interaction = WebInteraction("start an order", "other", count, null,
                    "start an order", "extras-summer-of-extras", "order-menu", null, null, null, event.promoName, null, null,
                    null, null, null, null)
                val url = builder.currentScreen()
                val language = builder.stateStore.buildAccount().siteRegion
                val details = WebPageDetails("order:menu", url, "menu", count, language, "order")
                builder.web = Web(interaction, details)
                return
            }
        }
    }
}
