/*
 * Records consumer actions in a conversation as analytics events. Each method packs its arguments
 * into named EventProperty pairs under one EventName.ConsumerAction constant and passes the
 * AnalyticsEvent to the service given at construction. The methods share no state except that
 * service and can be called in any order. Unlike the facade methods, none of them calls setBrandId
 * before logging.
 */
package com.evdedex.infra.analytics.events

import com.evdedex.infra.analytics.AnalyticsEvent
import com.evdedex.infra.analytics.AnalyticsService
import com.evdedex.infra.analytics.EventName
import com.evdedex.infra.analytics.EventProperty
import com.evdedex.infra.auth.LPAuthenticationType

/**
 * The internal constructor means only code in the same module can create subclasses. The private
 * service is the only place events go.
 */
abstract class LPAnalyticsConsumerActions internal constructor(
        private val analyticsService: AnalyticsService) {

    companion object

    fun trackClickStructuredContent(
            authType: LPAuthenticationType?,
            language: String,
            isProactiveRichContent: Boolean, scActionType: String) {

        // The "richContent" key is also used by trackRequestConversation and
        // trackShowProactiveAsWelcomeMessage, so those three events report the rich-content flag
        // under the same name.
        analyticsService.logUserEvent(AnalyticsEvent(EventName.ConsumerAction.CLICK_STRUCTURED_CONTENT,
                EventProperty("auth_type", authType),
                EventProperty("language", language),
                EventProperty("richContent", isProactiveRichContent),
                EventProperty("action", scActionType)))
    }

    fun trackLoadSCImageFailed(
            authType: LPAuthenticationType?,
            language: String,
            imageUrl: String, error: String?) {

        // The image URL is logged in full as "url". The error is nullable and passed unchanged, so
        // a failure with no message still logs an event.
        analyticsService.logUserEvent(AnalyticsEvent(EventName.ConsumerAction.LOAD_SC_IMAGE_FAILED,
                EventProperty("auth_type", authType),
                EventProperty("language", language),
                EventProperty("url", imageUrl),
                EventProperty("error", error)))
    }

    fun trackRequestConversation(
            authType: LPAuthenticationType?,
            language: String,
            isOutBoundCampaignConversation: Boolean,
            isProactiveRichContent: Boolean,
            transactionId: String?) {

        // transactionId is nullable and passed as is. The welcome-message and new-conversation
        // events use the same "transaction_id" key.
        analyticsService.logUserEvent(AnalyticsEvent(EventName.ConsumerAction.REQUEST_CONVERSATION,
                EventProperty("auth_type", authType),
                EventProperty("language", language),
                EventProperty("isOutBoundCampaignConversation", isOutBoundCampaignConversation),
                EventProperty("richContent", isProactiveRichContent),
                EventProperty("transaction_id", transactionId)))
    }

    fun trackShowProactiveAsWelcomeMessage(
            authType: LPAuthenticationType?,
            language: String,
            richContent: Boolean,
            transactionId: String?) {

        analyticsService.logUserEvent(AnalyticsEvent(EventName.ConsumerAction.SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION,
                EventProperty("auth_type", authType),
                EventProperty("language", language),
                EventProperty("richContent", richContent),
                EventProperty("transaction_id", transactionId)))
    }

    /**
     * Success and failure both use this method: isSuccess is logged as "isSuccessRequest" and
     * error as "error_message", a different key from the "error" used for image failures.
     * conversationId is non-null here, unlike transactionId.
     */
    fun trackStartNewConversation(
            authType: LPAuthenticationType?, language: String,
            isSuccess: Boolean, conversationId: String,
            transactionId: String?, error: String?) {

        analyticsService.logUserEvent(AnalyticsEvent(EventName.ConsumerAction.START_NEW_CONVERSATION,
                EventProperty("auth_type", authType), EventProperty("language", language),
                EventProperty("isSuccessRequest", isSuccess),
                EventProperty("conversation_id", conversationId),
                EventProperty("transaction_id", transactionId),
                EventProperty("error_message", error)))
    }

}
