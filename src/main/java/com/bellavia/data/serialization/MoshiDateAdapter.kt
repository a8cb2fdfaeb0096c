package com.bellavia.data.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Custom Moshi JSON adapter for handle DateTime objects representation.
 * @param dateFormat DateFormat to handle correct
 */
class MoshiDateAdapter(dateFormat: SimpleDateFormat) {
    /**
     * SimpleDateFormat keeps mutable parse state, so one adapter instance shared across threads
     * can corrupt dates; parse and format are not synchronized here.
     */
    val dateFormat: DateFormat = dateFormat

    @FromJson
    fun fromJson(json: String): Date {
        // DateFormat.parse throws ParseException on text it cannot read, so that error escapes
        // before the null check is reached.
        return dateFormat.parse(json) ?: throw JsonDataException("error parsing json to date")
    }

    @ToJson
    fun toJson(date: Date): String {
        return dateFormat.format(date) ?: throw JsonDataException("error parsing date to json")
    }
}
