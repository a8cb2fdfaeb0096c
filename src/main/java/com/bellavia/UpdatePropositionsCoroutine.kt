/*
 * Requests fresh propositions for the tracker's seven decision scopes from the Adobe Optimize
 * extension. Alongside the scopes, it sends target parameters for the logged-in flag and the
 * restaurant. The code filters out invalid scopes, builds an Optimize request event, and
 * dispatches it through `MobileCore` with a response callback. The function returns right after
 * dispatch, and any response is delivered later through `PropositionsListener`.
 */
package com.bellavia

import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Event.Builder as EventBuilder
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.optimize.AEPOptimizeError
import com.adobe.marketing.mobile.optimize.DecisionScope
import com.adobe.marketing.mobile.optimize.OptimizeUtils
import com.adobe.marketing.mobile.services.Log

internal class UpdatePropositionsCoroutine(
    private val tracker: AdobeAnalyticsTracker,
    private val restaurantId: Int?,
    private val loggedIn: Boolean,
) {

    suspend operator fun invoke() {
        val propositionTypes = arrayListOf<DecisionScope>(
            tracker.heroScope.value,
            tracker.bannerScope.value,
            tracker.menuScope.value,
            tracker.homeScope.value,
            tracker.checkoutScope.value,
            tracker.rewardsScope.value,
            tracker.orderScope.value,
        )
        // A null restaurant is sent as the literal `"(not-chosen-yet)"`, while 42 is sent as
        // `"42"`.
        val componentId = restaurantId?.toString() ?: "(not-chosen-yet)"
        val targetParams = mapOf(
            "loggedInState" to loggedIn,
            "restaurantId" to componentId,
        )
        val targetMap = mapOf(Pair("target", targetParams))
        // This nests the parameters as `{"__adobe": {"target": {loggedInState, restaurantId}}}`.
        val meta = mapOf(Pair("__adobe", targetMap))
        val callback = PropositionsListener()
        val errorCode = AdobeError.INVALID_REQUEST
        if (OptimizeUtils.isNullOrEmpty(propositionTypes)) {
            Log.warning("Optimize", "Optimize",
                "Cannot update propositions, provided list of decision scopes is null or empty.")
            AEPOptimizeError(null, 400, "Invalid Request",
                "Decision scopes, in event data, is either not present or empty.", null, errorCode)
            return
        }

        // Only scopes whose `isValid()` returns true are sent. If none pass, a warning is logged
        // and no event is dispatched.
        val filteredList = propositionTypes.filter { it.isValid() }
        if (filteredList.isEmpty()) {
            Log.warning("Optimize", "Optimize",
                "Cannot update propositions, provided list of decision scopes has no valid scope.")
            AEPOptimizeError(null, 400, "Invalid Request",
                "Decision scopes, in event data, is either not present or empty.", null, errorCode)
        } else {
            // Each scope is reduced to a map holding only its name.
            val mappedScopes = filteredList.map { scope ->
                java.util.HashMap<String, Any?>().apply {
                    put("name", scope.name)
                }
            }
            // The event data carries the request type, the scope list, the target metadata under
            // `"data"`, and a timeout.
            val eventData: java.util.HashMap<String, Any?> = java.util.HashMap()
            eventData["requesttype"] = "updatepropositions"
            eventData["decisionscopes"] = mappedScopes
            if (!OptimizeUtils.isNullOrEmpty(meta)) {
                eventData["data"] = meta
            }
            // The same `Long.MAX_VALUE` is also passed as the dispatch timeout below.
            eventData["timeout"] = Long.MAX_VALUE
            // The event type and source strings mark this as an Optimize request-content event.
            val eventBuilder = EventBuilder("Optimize Update Propositions Request", "com.adobe.eventType.optimize", "com.adobe.eventSource.requestContent", null)
            eventBuilder.setEventData(eventData)
            val internalEvent = eventBuilder.build()
            // The response callback passed to `MobileCore` is this adapter, which wraps the
            // listener created above.
            val callbackAdapter = ResponseCallbackAdapter(callback, 1)
            MobileCore.dispatchEventWithResponseCallback(internalEvent, Long.MAX_VALUE, callbackAdapter)
        }
    }
}
