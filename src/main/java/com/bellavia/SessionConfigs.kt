/*
 * Serializable session settings, where every field is nullable and so may be null.
 */
package com.bellavia

import kotlinx.serialization.Serializable

@Serializable
public data class SessionConfigs(val sessionsEnabled: Boolean?, val sessionSamplingRate: Double?, val sessionTimeoutSeconds: Int?, val cacheDurationSeconds: Int?, val cacheUpdatedTimeSeconds: Long?)
