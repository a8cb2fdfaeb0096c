/*
 * Describes a stored event by timestamp, API key, error types, uuid and suffix, and turns those
 * fields into a filename.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.ViewUtils2
import com.bugsnag.android.ErrorType
import com.bugsnag.android.serializeErrorTypeHeader

internal data class EventFilenameInfo(
    val apiKey: String,
    val uuid: String,
    val timestamp: Long,
    val suffix: String,
    val errorTypes: Set<*>,
) {

    /**
     * Joins timestamp, API key, serialized error types and uuid, each followed by an underscore,
     * then passes suffix, ".json" and the builder to ViewUtils2.appendPairAndGet for the final
     * string.
     */
    fun toFilename(): String {
        val strBldr = StringBuilder()
        strBldr.append(timestamp)
        strBldr.append('_')
        strBldr.append(apiKey)
        strBldr.append('_')
        // The unchecked cast expects errorTypes to hold only ErrorType values.
        strBldr.append(serializeErrorTypeHeader(errorTypes as Set<ErrorType>))
        strBldr.append('_')
        strBldr.append(uuid)
        strBldr.append('_')
        return ViewUtils2.appendPairAndGet(suffix, ".json", strBldr)
    }

}
