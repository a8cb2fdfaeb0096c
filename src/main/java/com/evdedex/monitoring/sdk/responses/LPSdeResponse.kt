/*
 * Base response with a required page id and nullable session and visitor ids, built directly or
 * from an EngagementWithSession; subclasses add further fields.
 */
package com.evdedex.monitoring.sdk.responses

import com.evdedex.monitoring.model.EngagementWithSession

open class LPSdeResponse(
    val pageId: String,
    val sessionId: String?,
    val visitorId: String?
) {
    constructor(engagementWithSession: EngagementWithSession)
            : this(engagementWithSession.pageId,
        engagementWithSession.sessionId,
        engagementWithSession.visitorId)

    override fun toString(): String {
        return "pageId=$pageId, " +
                "sessionId=$sessionId, " +
                "visitorId=$visitorId"
    }
}
