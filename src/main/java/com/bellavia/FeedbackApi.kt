/*
 * Declares the Retrofit suspend endpoints for the customer feedback service: a health check,
 * submitting order feedback and fetching feedback by order id.
 */
package com.bellavia

import com.bellavia.data.network.model.common.Health
import com.bellavia.data.network.model.feedback.FeedbackBody
import com.bellavia.data.network.model.feedback.FeedbackResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FeedbackApi {

    @GET("customerfeedback/v1/health")
    suspend fun getHealth(): Health


    /**
     * The leading slash resolves this path from the root of the base URL's host, unlike the
     * relative health path.
     */
    @POST("/customerfeedback/v1/feedback/order")
    suspend fun submitOrderFeedback(
        @Body feedbackRequest: FeedbackBody
    ): FeedbackResponse

    @GET("/customerfeedback/v1/feedback/order/{orderId}")
    suspend fun getOrderFeedback(
        @Path("orderId") orderId: String
    ): FeedbackResponse
}
