package com.bellavia

import com.bellavia.domain.analytics.model.Account
import com.bellavia.domain.analytics.model.Commerce
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.Web
import com.bellavia.domain.analytics.model.WebPageDetails
import com.squareup.moshi.Moshi

/**
 * Collects one Adobe XDM experience event: its type, the section of the app it belongs to, the
 * values an event's configurer puts under a path, the web interaction/page details, the error, and
 * the account state at the time. [build] turns it into the XDM map the tracker sends to Edge.
 */
class XdmEventBuilder(
    val type: XdmEventType,
    var section: String?,
    val stateStore: AccountState2,
    val context: AppContext,
) {
    /** Overrides the type's XDM eventType when set. */
    var eventType: String? = null
    var eventName: String? = null
    var isCustomEvent = false
    var cmgEvent: String? = null
    var web: Web? = null
    /** The order's commerce details (its retrieval type), sent under "commerce". */
    var commerce: Commerce? = null
    /** The event's product list items (domain.analytics.model.ProductItem). */
    var products: MutableList<Any?> = ArrayList()
    /** The extra products that came with a bag change. */
    val extras = ArrayList<Any?>()
    /** Set when the event is a tap (a bag change made by the user). */
    var isClick = false
    var favorited = false
    val extraData = LinkedHashMap<String, Any?>()
    // The interaction details an event's configurer sets; the ones set are sent under "interaction".
    var pageName: String? = null
    var linkName: String? = null
    var linkText: String? = null
    var linkType: String? = null
    var linkSection: String? = null
    var linkPosition: String? = null
    var layerType: String? = null
    var title: String? = null
    var moduleName: String? = null
    var buttonContext: String? = null
    var ctaName: String? = null
    var ctaNameSecondary: String? = null
    var ajoOfferName: String? = null
    var category: String? = null
    var subCategory: String? = null
    var flowName: String? = null
    var productName: String? = null
    var componentName: String? = null
    var componentType: String? = null
    var interactionName: String? = null
    var interactionSource: String? = null
    var interactionCount: InteractionCount? = null
    /** The name of the screen the user is on when the event is sent (the tracker sets it). */
    var screenName: String? = null
    /** Set for an offer tap: the offer put under "offer" is reported as tracked. */
    var trackOffer = false
    var isError = false
    var errorName: String? = null
    private var error: Map<String, Any?>? = null
    private val values = LinkedHashMap<String, Any?>()

    fun currentScreen(): String? = screenName

    /** A reward event: it belongs to [section], reported from the screen named [screenName] when given. */
    fun applyRewardContext(section: String, screenName: String?) {
        this.section = section
        if (screenName != null) this.screenName = screenName
    }

    /** A page view of [page]: its name, type and site section, with the screen it came from. */
    fun applyPageDetails(page: PageInfo?) {
        if (page == null) return
        web = Web(null, WebPageDetails(page.pageName, currentScreen(), page.pageType, InteractionCount.ONE,
            context.currentRestaurantCountry.countryCode, page.siteSection))
    }

    /** Puts [value] under the nested keys of [path], e.g. put(1, "logins", "value"). */
    @Suppress("UNCHECKED_CAST")
    fun put(value: Any?, vararg path: String) {
        if (path.isEmpty()) return
        var map: MutableMap<String, Any?> = values
        for (key in path.dropLast(1)) {
            map = map.getOrPut(key) { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>
        }
        map[path.last()] = value
    }

    /** Names the tracked event; a value given with it is put under the event's name. */
    fun trackEvent(name: String, value: Any?) {
        eventName = name
        if (value != null) put(value, name)
    }

    fun setError(event: AnalyticsEvent4, source: ErrorSource, message: String?, code: String?, correlationId: String?) {
        isError = true
        if (errorName == null) errorName = event.name.toString()
        error = linkedMapOf(
            "errorType" to source.value,
            "errorName" to "${source.value}|$message",
            "errorMessage" to message,
            "errorCode" to code,
            "correlationId" to correlationId,
        ).filterValues { it != null }
    }

    /** The XDM map: eventType, the account (from the account state), section, web, values, error. */
    fun build(jsonConverter: Moshi, appContext: AppContext): Map<String, Any?> {
        val xdm = LinkedHashMap<String, Any?>()
        xdm["eventType"] = eventType ?: type.eventType
        eventName?.let { xdm["eventName"] = it }
        if (isCustomEvent) xdm["customEvent"] = cmgEvent ?: eventName
        xdm["account"] = jsonConverter.adapter(Account::class.java).toJsonValue(stateStore.buildAccount())
        xdm["mobilePageDetails"] = linkedMapOf(
            "siteSection" to section,
            "siteRegion" to appContext.currentRestaurantCountry.countryCode,
        ).filterValues { it != null }
        web?.let { xdm["web"] = jsonConverter.adapter(Web::class.java).toJsonValue(it) }
        commerce?.let { xdm["commerce"] = jsonConverter.adapter(Commerce::class.java).toJsonValue(it) }
        if (products.isNotEmpty()) xdm["productListItems"] = jsonConverter.adapter(Any::class.java).toJsonValue(products)
        if (extras.isNotEmpty()) xdm["extras"] = jsonConverter.adapter(Any::class.java).toJsonValue(extras)
        if (isClick) xdm["isClick"] = true
        val interaction = linkedMapOf<String, Any?>(
            "pageName" to pageName,
            "linkName" to linkName,
            "linkText" to linkText,
            "linkType" to linkType,
            "linkSection" to linkSection,
            "linkPosition" to linkPosition,
            "layerType" to layerType,
            "title" to title,
            "moduleName" to moduleName,
            "buttonContext" to buttonContext,
            "ctaName" to ctaName,
            "ctaNameSecondary" to ctaNameSecondary,
            "ajoOfferName" to ajoOfferName,
            "category" to category,
            "subCategory" to subCategory,
            "flowName" to flowName,
            "productName" to productName,
            "componentName" to componentName,
            "componentType" to componentType,
            "interactionName" to interactionName,
            "interactionSource" to interactionSource,
            "interactionCount" to interactionCount?.value,
        ).filterValues { it != null }
        if (interaction.isNotEmpty()) xdm["interaction"] = interaction
        if (trackOffer) xdm["trackOffer"] = true
        xdm.putAll(extraData)
        xdm.putAll(values)
        if (isError) {
            xdm["error"] = (error ?: emptyMap()) + mapOf("errorName" to (errorName ?: error?.get("errorName")))
        }
        return xdm
    }
}
