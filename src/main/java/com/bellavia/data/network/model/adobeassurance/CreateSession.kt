package com.bellavia.data.network.model.adobeassurance

import com.bellavia.ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * createSession is non-null, so this model always carries content.
 */
@JsonClassMarker(generateAdapter = true)
data class CreateSession(
    @ConfigField("createSession")
    val createSession: CreateSessionContent,
)
