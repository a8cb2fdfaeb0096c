package com.bellavia

/**
 * The XDM of the tracker's events that carry no data of their own, by kind: 17 registration
 * complete, 18 registration started, 19 the order confirmation reached from home.
 * (DispatchingLambda's cases 17-19 call it.)
 */
class StaticActionConfigurer(private val kind: Int) : (XdmEventBuilder) -> Unit {
    override fun invoke(builder: XdmEventBuilder) {
        when (kind) {
            17 -> {
                val p = builder
                // The attribute value is "orderApp" under the key "registrationType"; argument
                // order follows putAttribute's value-then-key shape as used here.
                p.put("orderApp", "registrationType")
                val registrationComplete: Pair<String, Int> = "value" to 1
                // The payload is a single-entry map of "value" to 1, attached under the event's
                // own name.
                p.put(mapOf(registrationComplete), "registrationComplete")
                // The event name is set last, after its attributes are in place.
                p.trackEvent("registrationComplete", null)
                return
            }
            18 -> {
                val p = builder
                p.put("orderApp", "registrationType")
                val registrationStart: Pair<String, Int> = "value" to 1
                p.put(mapOf(registrationStart), "registrationStart")
                p.trackEvent("registrationStart", null)
                return
            }
            19 -> {
                val p = builder
                // Only the event name is set; no attributes are attached for this event.
                p.trackEvent("order:order-confirmation:home", null)
                return
            }
            else -> return
        }
    }
}
