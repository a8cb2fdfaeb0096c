package com.bellavia

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.services.Log

/**
 * The callback UpdatePropositionsCoroutine hands its update request (ResponseCallbackAdapter kind
 * 1). It gets the updated propositions by decision scope; the Optimize extension keeps them for the
 * tracker's later fetches, so here they are only logged.
 */
class PropositionsListener : AdobeCallback<Map<*, *>?> {
    override fun call(value: Map<*, *>?) {
        Log.debug("Optimize", "UpdatePropositions", "Propositions updated for %d decision scopes.", value?.size ?: 0)
    }
}
