/*
 * String constants, grouped in two nested objects, that serve as the eventName of an
 * AnalyticsEvent; its toString puts that name first in the line AnalyticsService logs.
 */
package com.evdedex.infra.analytics

/** Names of the SDK's analytics events: calls of its API, and the consumer's actions. */
object EventName {
    /**
     * Each value here is its constant's name in lower case. Being const, the values are inlined
     * where they are used, so editing a value changes the logged name without touching any caller.
     */
    object EvdeDex {
        const val SHOW_CONVERSATION_HOST_CONTROL = "show_conversation_host_control"
        const val SHOW_CONVERSATION_LP_CONTROL = "show_conversation_lp_control"
        const val GET_SDK_VERSION = "get_sdk_version"
        const val GET_UNREAD_MESSAGES_COUNT = "get_unread_messages_count"
        const val INITIALIZE = "initialize"
        const val LOGOUT = "logout"
        const val GET_LOG_LEVEL = "get_log_level"
        const val SET_LOG_LEVEL = "set_log_level"
        const val SET_USER_PROFILE = "set_user_profile"
    }

    object ConsumerAction {
        const val CLICK_STRUCTURED_CONTENT = "click_structured_content"
        const val LOAD_SC_IMAGE_FAILED = "load_sc_image_failed"
        const val REQUEST_CONVERSATION = "request_conversation"
        const val SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION = "show_proactive_message_in_conversation"
        const val START_NEW_CONVERSATION = "start_new_conversation"
    }
}
