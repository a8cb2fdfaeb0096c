/*
 * Logs the SDK's public API calls as analytics events, with one method per API. Each method writes
 * an EventName.EvdeDex constant and its properties to the service passed in. When a method takes a
 * brand id, it calls setBrandId and then logUserEvent, in that order. API versions are logged
 * through their value. Auth type, flags and error text are passed through. Only trackLogout leaves
 * out empty optional properties; the other methods log every key, even when its value is null.
 */
package com.evdedex.infra.analytics.events

import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.analytics.AnalyticsEvent
import com.evdedex.infra.analytics.AnalyticsService
import com.evdedex.infra.analytics.EventName
import com.evdedex.infra.analytics.EventProperty
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.log.LogLevel

import java.util.ArrayList

/**
 * Holds the EvdeDex API tracking events. Most methods set the brand id on the service before
 * logging, so the event is tied to that brand.
 */
abstract class LPAnalyticsFacade internal constructor(private val analyticsService: AnalyticsService) {

    companion object

    /* ---------------------------------------------------------------------------------------------------
                                        LIVE PERSON
       --------------------------------------------------------------------------------------------------*/

    fun trackDisplayConversation(version: LPAPIVersion, authType: LPAuthenticationType?, hasCampaignInfo: Boolean, isUsingFragment: Boolean, errorMessage: String?) {
        // The fragment flag chooses the event name, not a property. For example, isUsingFragment =
        // true logs SHOW_CONVERSATION_HOST_CONTROL, and false logs SHOW_CONVERSATION_LP_CONTROL.
        // The properties are the same either way.
        val eventName = if (isUsingFragment) {
            EventName.EvdeDex.SHOW_CONVERSATION_HOST_CONTROL
        } else {
            EventName.EvdeDex.SHOW_CONVERSATION_LP_CONTROL
        }

        // This method takes no brand id and does not call setBrandId.
        analyticsService.logUserEvent(AnalyticsEvent(eventName,
                EventProperty("api_version",version.value),
                EventProperty("auth_type", authType),
                EventProperty("has_campaign_info", hasCampaignInfo),
                EventProperty("error",errorMessage)))
    }

    /**
     * Like trackSetLogLevel and trackSetUserProfile, this method is open, so subclasses can
     * override these three. The other methods are final.
     */
    open fun trackGetSDKVersion(brandId: String?, sdkVersion: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(AnalyticsEvent(EventName.EvdeDex.GET_SDK_VERSION, EventProperty("lp_sdk_version", sdkVersion)))
    }

    /**
     * appId is a Boolean logged as "has_app_id", so only whether an app id was present is
     * recorded.
     */
    fun trackGetUnreadMessageCount(version: LPAPIVersion, brandId: String?, appId: Boolean, authType: LPAuthenticationType?, callBackAvailable: Boolean, errorMessage: String?) {
        analyticsService.setBrandId(brandId)
        analyticsService.logUserEvent(AnalyticsEvent(EventName.EvdeDex.GET_UNREAD_MESSAGES_COUNT,
                EventProperty("api_version",version.value),
                EventProperty("auth_type", authType),
                EventProperty("is_callback_listener", callBackAvailable),
                EventProperty("has_app_id", appId),
                EventProperty("error",errorMessage)))
    }

    fun trackInit(version: LPAPIVersion, executionTime: Long, errorMessage: String?) {
        // executionTime is logged unchanged as "startup_time". The wrapper computes it from a
        // start time before calling here.
        analyticsService.logUserEvent(AnalyticsEvent(EventName.EvdeDex.INITIALIZE,
                EventProperty("api_version",version.value),
                EventProperty("startup_time", executionTime),
                EventProperty("error",errorMessage)))
    }

    fun trackLogout(version: LPAPIVersion, brandId: String?, executionTime: Long, isAppId: Boolean, isForceLogout: Boolean, unregisterType: PushUnregisterType?, errorMessage: String?) {
        analyticsService.setBrandId(brandId)
        // This method builds its properties in a list, unlike the others, so optional entries can
        // be left out before the list is spread into the vararg.
        val eventPropertyList: ArrayList<EventProperty> = arrayListOf()
        eventPropertyList.add(EventProperty("api_version", version.value))
        eventPropertyList.add(EventProperty("execution_time", executionTime))
        eventPropertyList.add(EventProperty("has_app_id", isAppId))
        eventPropertyList.add(EventProperty("force_logout", isForceLogout))
        // The safe call makes a null unregisterType give a null name, so isNullOrEmpty is true and
        // "push_unregister_type" is left out.
        if (!unregisterType?.name.isNullOrEmpty())
            eventPropertyList.add(EventProperty("push_unregister_type", unregisterType?.name))
        // A null or empty error is dropped, so a logout without an error logs exactly four
        // properties.
        if (!errorMessage.isNullOrEmpty())
            eventPropertyList.add(EventProperty("error", errorMessage))

        // toTypedArray with the spread operator turns the list into the vararg that AnalyticsEvent
        // takes.
        analyticsService.logUserEvent(AnalyticsEvent(EventName.EvdeDex.LOGOUT, *eventPropertyList.toTypedArray()))
    }

    open fun trackSetLogLevel(brandId: String?, logLevel: LogLevel?, isGetLogLevel: Boolean) {
        analyticsService.setBrandId(brandId)
        // Get and set share this method and the "log_level" key. isGetLogLevel only picks the
        // event name. A null logLevel logs a null apiName through the safe call.
        if(isGetLogLevel) {
            analyticsService.logUserEvent(AnalyticsEvent(EventName.EvdeDex.GET_LOG_LEVEL,
                    EventProperty("log_level", logLevel?.apiName)))
        }else {
            analyticsService.logUserEvent(AnalyticsEvent(EventName.EvdeDex.SET_LOG_LEVEL,
                    EventProperty("log_level", logLevel?.apiName)))
        }
    }

    open fun trackSetUserProfile(version: LPAPIVersion, brandId: String?, isAppId: Boolean, isFirstName: Boolean, isLastName: Boolean, isPhoneNumber: Boolean, errorMessage: String?) {
        analyticsService.setBrandId(brandId)
        // Only presence flags for the profile fields are logged, never their values.
        analyticsService.logUserEvent(AnalyticsEvent(EventName.EvdeDex.SET_USER_PROFILE,
                EventProperty("api_version", version.value),
                EventProperty("has_app_id", isAppId),
                EventProperty("has_first_name", isFirstName),
                EventProperty("has_last_name", isLastName),
                EventProperty("has_phone_number", isPhoneNumber),
                EventProperty("error",errorMessage)))
    }

}
