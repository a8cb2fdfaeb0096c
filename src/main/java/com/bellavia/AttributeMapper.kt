package com.bellavia

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The analytics attribute builder the analytics module holds as a single (DefinitionDispatcher
 * 18). It keeps the app's current country context: the find-app-context results of
 * [cardRepository] replace [appContext] whenever one carries a value (what SwitchingCollector's
 * kind 1 does with each result).
 */
class AttributeMapper(
    val scope: CoroutineScope,
    val jsonConverter: Moshi,
    var appContext: AppContext,
    val cardRepository: CardRepository,
    val accountState: AccountState2,
) {
    init {
        scope.launch {
            cardRepository.observe(Unit).collect { result ->
                (ResponseUtils.dataOrNull(result) as AppContext?)?.let { appContext = it }
            }
        }
    }

    /**
     * The XDM attributes of one event: its type with the XDM eventType it is sent as (the home offer
     * loader passes "web.webpagedetails.pageViews", the offer sheet "commerce"), what [block] puts,
     * the account state.
     */
    fun build(type: XdmEventType, eventType: String, block: (XdmEventBuilder) -> Unit): Map<String, Any?> {
        val builder = XdmEventBuilder(type, null, accountState, appContext)
        builder.eventType = eventType
        block(builder)
        return builder.build(jsonConverter, appContext)
    }
}
