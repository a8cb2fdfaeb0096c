package com.bellavia

/**
 * The XDM of an Adobe event that carries one value, by kind: 1 = the fulfilment chosen (its
 * retrieval type, also kept in the account state for later events).
 */
class SimpleActionConfigurer(val event: AnalyticsEvent4, val kind: Int) : (XdmEventBuilder) -> Unit {
    override fun invoke(builder: XdmEventBuilder) {
        when (kind) {
            1 -> {
                val retrievalType = (event as FulfillmentEvent).retrievalType
                builder.put(retrievalType.getType(), "retrievalType")
                builder.stateStore.onEvent(RetrievalTypeEvent(retrievalType))
                builder.trackEvent("fulfillmentSelected", null)
            }
            else -> Unit
        }
    }
}
