package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * createSession is non-null, so this model always carries content.
 */
@JsonClassMarker(generateAdapter = true)
data class CreateSession(
    @ConfigField(name = "createSession")
    val createSession: CreateSessionContent,
)
