package com.bellavia

import com.datadog.android.rum.model.RumVitalEvent.RumVitalEventSessionType

public data class RumVitalAppLaunchEventSession(
    public val id: String,
    public val type: RumVitalEventSessionType
) {
  // The replay flag is always absent and still takes a slot in the hash.
  override fun hashCode(): Int = (id.hashCode() * 31 + type.hashCode()) * 31

  override fun toString(): String = "RumVitalAppLaunchEventSession(id=$id, type=$type, hasReplay=null)"
}
