/*
 * Parses a JSON string into session, visitor and page ids plus a list of engagement details. Each
 * array element is handed to EngagementDetails.
 */
package com.evdedex.monitoring.model

import org.json.JSONArray
import org.json.JSONObject

class EngagementWithSession(val sessionId: String,
                                     val visitorId: String,
                                     val pageId: String,
                                     var engagementDetailsList: List<EngagementDetails>?) {

    companion object {
        /**
         * The three ids use getString, so a missing one throws JSONException. A missing details
         * array leaves the list null rather than empty.
         */
        operator fun invoke(engagementJson: String): EngagementWithSession {
            val jsonObject =  JSONObject(engagementJson)
            val sId = jsonObject.getString(ModelKeyNames.SESSION_ID)
            val vId = jsonObject.getString(ModelKeyNames.VISITOR_ID)
            val pId = jsonObject.getString(ModelKeyNames.PAGE_ID)
            var engagementDetailsArray: JSONArray? = jsonObject.optJSONArray(ModelKeyNames.ENGAGEMENT_DETAILS)

            var engagementDetailsArrayList: ArrayList<EngagementDetails>? = null
            if (engagementDetailsArray != null) {
                // The list is presized to the array length and keeps its order. An array of 3
                // objects gives 3 entries, and a non-object element makes getJSONObject throw.
                engagementDetailsArrayList = ArrayList(engagementDetailsArray.length())
                for (i in 0 until engagementDetailsArray.length()) {
                    val engagementDetailsJson = engagementDetailsArray.getJSONObject(i)
                    engagementDetailsArrayList.add(
                        EngagementDetails(
                            engagementDetailsJson
                        )
                    )
                }
            }

            return EngagementWithSession(sId,vId,pId,engagementDetailsArrayList)
        }
    }

}
