/*
 * Models one engagement entry read from a JSON object, with a toString that lists every field for
 * logging.
 */
package com.evdedex.monitoring.model

import org.json.JSONObject

class EngagementDetails(
    val campaignId: String,
    val engagementId: String,
    private val engagementRevision: String,
    val contextId: String,
    var conversationId: String?,
    private var status: String?,
    var connectorId: String
) {

    companion object {
        /**
         * Lets callers write EngagementDetails(json). optString gives an empty string for an
         * absent key, so every field is non-null after parsing, even though conversationId and
         * status are declared nullable.
         */
        operator fun invoke(engagementDetailsJson: JSONObject): EngagementDetails {
            val campId = engagementDetailsJson.optString(ModelKeyNames.CAMPAIGN_ID)
            val engId = engagementDetailsJson.optString(ModelKeyNames.ENGAGEMENT_ID)
            val engRev = engagementDetailsJson.optString(ModelKeyNames.ENGAGEMENT_REVISION)
            val contextId = engagementDetailsJson.optString(ModelKeyNames.CONTEXT_ID)
            val conversationId = engagementDetailsJson.optString(ModelKeyNames.CONVERSATION_ID)
            val status = engagementDetailsJson.optString(ModelKeyNames.STATUS)
            val connectorId = engagementDetailsJson.optString(ModelKeyNames.CONNECTOR_ID)
            return EngagementDetails(campId, engId, engRev, contextId, conversationId, status,connectorId)
        }
    }

    /**
     * engagementRevision and status are private, so this string is the only way they leave the
     * object.
     */
    override fun toString(): String {
        return "{campaignId=$campaignId, engagementId=$engagementId, " +
                "engagementRevision=$engagementRevision, contextId=$contextId, " +
                "conversationId=$conversationId, status=$status, connectorId=$connectorId}"
    }
}
