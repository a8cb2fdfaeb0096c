package com.evdedex.infra.analytics

/** Version of the SDK API a call came through, reported as the "api_version" of its event. */
data class LPAPIVersion(val value: String)
