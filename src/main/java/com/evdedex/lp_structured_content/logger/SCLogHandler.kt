/*
 * Sends each log call to every subscribed StructuredContentLog at the matching SCLogLevel, then to
 * FS with the tag. Subscribers receive only the message, not the tag.
 */
package com.evdedex.lp_structured_content.logger

import com.fullstory.FS

object SCLogHandler {
    /**
     * Only ever grows: nothing here removes an entry, and adding the same subscriber twice makes
     * it receive every message twice.
     */
    private val subscriptionList = ArrayList<StructuredContentLog>()

    fun i(tag: String, message: String) {
        subscriptionList.forEach { log -> log.log(SCLogLevel.INFO, message) }
        FS.log_i(tag, message)
    }

    fun e(tag: String, message: String) {
        subscriptionList.forEach { log -> log.log(SCLogLevel.ERROR, message) }
        FS.log_e(tag, message)
    }

    fun w(tag: String, message: String) {
        subscriptionList.forEach { log -> log.log(SCLogLevel.WARNING, message) }
        FS.log_w(tag, message)
    }

    fun d(tag: String, message: String) {
        subscriptionList.forEach { log -> log.log(SCLogLevel.DEBUG, message) }
        FS.log_d(tag, message)
    }

    fun addSubscription(structuredContentLog: StructuredContentLog) {
        subscriptionList.add(structuredContentLog)
    }
}
