/*
 * Holds page, session and visitor identifiers plus an optional list of engagement details, built
 * either from separate values or from an EngagementWithSession's fields.
 */
package com.evdedex.monitoring.sdk.responses

import com.evdedex.monitoring.model.EngagementDetails
import com.evdedex.monitoring.model.EngagementWithSession

class LPEngagementResponse(
    pageId: String,
    sessionId: String?,
    visitorId: String?,
    val engagementDetailsList: List<EngagementDetails>?
) : LPSdeResponse(pageId, sessionId, visitorId) {

    /**
     * Reads the four fields and delegates to the primary constructor, which passes the identifiers
     * up to LPSdeResponse.
     */
    constructor(engagementWithSession: EngagementWithSession)
            : this(engagementWithSession.pageId,
        engagementWithSession.sessionId,
        engagementWithSession.visitorId,
        engagementWithSession.engagementDetailsList)

    override fun toString(): String {
        return "pageId=$pageId, " +
                "sessionId=$sessionId, " +
                "visitorId=$visitorId, " +
                "engagementDetails=$engagementDetailsList"
    }
}
