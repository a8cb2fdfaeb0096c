package com.bellavia

import com.bellavia.LoggingContext

/**
 * Built per request around the bound LoggingContext (AppModule). ConsentManager asks it for the
 * signed-in user's id: the customer id hash of the latest profile, null while signed out or before
 * the first profile arrives.
 */
class ErrorReporter(val errorTracker: LoggingContext) {

    fun currentSessionId(): String? = errorTracker.profile?.customerIdHash
}
