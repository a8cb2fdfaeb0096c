/*
 * Feedback record with channel, submission time, order id and star rating, each nullable and
 * stored under the JSON key of the same name.
 */
package com.bellavia.data.network.model.feedback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackResponse(@Json(name = "channel") val channel: String?, @Json(name = "feedbackSubmissionTime") val feedbackSubmissionTime: String?, @Json(name = "orderId") val orderId: String?, @Json(name = "starRating") val starRating: Int?)
