// Stand-in for the monitoring SDK's JSON key names (com.evdedex.monitoring.model; no registry here
// serves the SDK, and the tree holds parts of it without this object): the keys of the monitoring
// service's engagement answers and of the connector configuration, as the constants' names say.
package com.evdedex.monitoring.model

object ModelKeyNames {
    const val SESSION_ID = "sessionId"
    const val VISITOR_ID = "visitorId"
    const val PAGE_ID = "pageId"
    const val ENGAGEMENT_DETAILS = "engagementDetails"
    const val CAMPAIGN_ID = "campaignId"
    const val ENGAGEMENT_ID = "engagementId"
    const val ENGAGEMENT_REVISION = "engagementRevision"
    const val CONTEXT_ID = "contextId"
    const val CONVERSATION_ID = "conversationId"
    const val STATUS = "status"
    const val CONNECTOR_ID = "connectorId"
    const val LANGUAGE = "language"
    const val WINDOW_ID = "windowId"
}
