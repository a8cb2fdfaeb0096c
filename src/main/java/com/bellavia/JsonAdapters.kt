package com.bellavia

import com.bellavia.core.common.serialization.MoshiDateAdapter
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The Moshi the database converters read and write stored JSON columns with: the app's
 * configuration (JsonMapper.createMoshi, whose body stands here in [createMoshi]), built once.
 */
object JsonAdapters {
    private val moshi: Moshi by lazy { createMoshi() }

    /** A new Moshi of the app's configuration: null-safe adapters, dates as yyyy-MM-dd'T'HH:mm. */
    @JvmStatic
    fun createMoshi(): Moshi {
        val builder = Moshi.Builder()

        builder.add(NullSafeAdapterFactory())
        // The pattern stops at minutes, with no seconds or time zone, and its text follows the
        // device's default locale.
        builder.add(MoshiDateAdapter(SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())))

        return builder.build()
    }

    @JvmStatic
    fun factory(): Moshi = moshi

    @JvmStatic
    fun get(): Moshi = moshi
}
