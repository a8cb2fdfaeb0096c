/*
 * Adapts API call sites to the facade reached through LPAnalytics.EvdeDex. Callers pass what they
 * already hold, such as nullable authentication params and a start timestamp. Each method turns
 * these into the arguments the facade expects. The timing methods compute the duration when they
 * are called, so they belong where the measured operation ends.
 */
package com.evdedex.infra.analytics.support

import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.LPAnalytics
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.log.LogLevel
import com.evdedex.infra.utils.AnalyticsUtils

/**
 * Every method forwards to LPAnalytics.EvdeDex, resolving authentication params to their
 * authType and start times to durations. The private constructor limits callers to the single
 * shared instance, and the open methods let tests substitute their own versions.
 */
open class LPAnalyticsFacadeWrapper private constructor() {

    companion object {
        /**
         * The lazy delegate defers reading HOLDER.INSTANCE until instance is first used. lazy
         * synchronizes its initialization by default, so concurrent first calls get the same
         * object.
         */
        val instance: LPAnalyticsFacadeWrapper by lazy { HOLDER.INSTANCE }
    }

    object HOLDER {
        /**
         * HOLDER is public, so HOLDER.INSTANCE is the same object that instance returns.
         */
        val INSTANCE = LPAnalyticsFacadeWrapper()
    }

    open fun trackDisplayConversation(version: LPAPIVersion, authParams: LPAuthenticationParams?, hasCampaignInfo: Boolean, isUsingFragment: Boolean, errorMessage: String?) {
        // With the safe call, null params log a null auth type instead of throwing.
        LPAnalytics.EvdeDex.trackDisplayConversation(version, authParams?.authType, hasCampaignInfo, isUsingFragment, errorMessage)
    }

    open fun trackGetSDKVersion(brandId: String?, sdkVersion: String?) {
        LPAnalytics.EvdeDex.trackGetSDKVersion(brandId, sdkVersion)
    }

    open fun trackGetUnreadMessageCount(version: LPAPIVersion, brandId: String?, appId: Boolean, authParams: LPAuthenticationParams?, isCallBackAvailable: Boolean, errorMessage: String?) {
        // The same null handling as trackDisplayConversation applies to authParams.
        LPAnalytics.EvdeDex.trackGetUnreadMessageCount(version, brandId, appId, authParams?.authType, isCallBackAvailable, errorMessage)
    }

    open fun trackInit(version: LPAPIVersion, startTime: Long, errorMessage: String?) {
        // AnalyticsUtils computes the duration here from startTime, so the facade receives a
        // duration, not a timestamp.
        val executionTime = AnalyticsUtils.calculateExecutionTime(startTime = startTime)
        LPAnalytics.EvdeDex.trackInit(version, executionTime, errorMessage)
    }

    open fun trackLogout(version: LPAPIVersion, brandId: String?, startTime: Long, isAppId: Boolean, isForceLogout: Boolean, unregisterType: PushUnregisterType?, errorMessage: String?) {
        // This is the same conversion as trackInit, and the result becomes "execution_time".
        // unregisterType and errorMessage pass through unchanged; the facade drops them when
        // empty.
        val executionTime = AnalyticsUtils.calculateExecutionTime(startTime = startTime)
        LPAnalytics.EvdeDex.trackLogout(version, brandId, executionTime, isAppId, isForceLogout, unregisterType, errorMessage)
    }

    open fun trackSetLogLevel(brandId: String?, logLevel: LogLevel?, isGetLogLevel: Boolean) {
        // Brand id and log level are forwarded unchanged. The facade decides between the get and
        // set events.
        LPAnalytics.EvdeDex.trackSetLogLevel(brandId, logLevel, isGetLogLevel)
    }

    open fun trackSetUserProfile(version: LPAPIVersion, brandId: String?, isAppId: Boolean, isFirstName: Boolean, isLastName: Boolean, isPhoneNumber: Boolean, errorMessage: String?) {
        LPAnalytics.EvdeDex.trackSetUserProfile(version, brandId, isAppId, isFirstName, isLastName, isPhoneNumber, errorMessage)
    }

}
