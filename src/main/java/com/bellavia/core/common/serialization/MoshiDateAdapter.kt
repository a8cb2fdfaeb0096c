package com.bellavia.core.common.serialization

import com.bellavia.AppException
import com.squareup.moshi.FromJson as FromJsonMarker
import com.squareup.moshi.ToJson as ToJsonMarker
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The formatter is shared by every call. SimpleDateFormat is not thread-safe, so each use holds
 * its lock (the profile's rows are read on several threads at once).
 */
class MoshiDateAdapter(
    private val formatter: SimpleDateFormat,
) {
    /**
     * A string that does not match the pattern makes parse throw ParseException before the elvis
     * branch is reached.
     */
    @FromJsonMarker
    public fun fromJson(json: String): Date = synchronized(formatter) { formatter.parse(json) } ?: throw AppException("error parsing json to date")

    @ToJsonMarker
    public fun toJson(date: Date): String = synchronized(formatter) { formatter.format(date) } ?: throw AppException("error parsing date to json")
}
