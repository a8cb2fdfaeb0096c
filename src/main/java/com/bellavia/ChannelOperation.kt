/*
 * Base type for channel operations: each instance gets a new random UUID string, the default
 * origin and normal priority, while subclasses build its payload and request.
 */
package com.bellavia

import android.content.Context
import java.util.UUID

abstract class ChannelOperation(timestamp: Long = System.currentTimeMillis()) {
    val origin: ChannelOrigin = ChannelOrigin.DEFAULT
    val priority: OperationPriority = OperationPriority.NORMAL
    val timestamp: Long = timestamp
    val uuid: String = UUID.randomUUID().toString()
    open fun canRetry(): Boolean = true
    abstract fun buildPayload(context: Context, conversionData: ConversionData): PayloadMap
    abstract fun buildRequest(): ChannelRequest
}
