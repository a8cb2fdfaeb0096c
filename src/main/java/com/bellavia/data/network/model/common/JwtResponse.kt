package com.bellavia.data.network.model.common

import com.bellavia.ConfigField
import com.bellavia.JsonClassMarker

/**
 * The jwt key must be present with a non-null string.
 */
@JsonClassMarker(generateAdapter =true)
data class JwtResponse(
    @ConfigField(name= "jwt") val jwt: String
)
