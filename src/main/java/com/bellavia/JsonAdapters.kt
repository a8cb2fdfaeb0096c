package com.bellavia

import com.squareup.moshi.Moshi

/**
 * The Moshi the database converters read and write stored JSON columns with: the app's
 * configuration (JsonMapper.createMoshi), built once.
 */
object JsonAdapters {
    private val moshi: Moshi by lazy { JsonMapper.createMoshi() }

    @JvmStatic
    fun factory(): Moshi = moshi

    @JvmStatic
    fun get(): Moshi = moshi
}
