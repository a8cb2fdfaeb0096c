package com.bellavia

import com.bellavia.domain.enums.PcmType

open class PcmTypeResolver {
  fun resolve(type: String?): PcmType {
    val fallback = PcmType.LIFESTYLE
    // An unknown or null type falls back to LIFESTYLE instead of failing.
    return PcmType.values().firstOrNull { it.type == type } ?: fallback
  }

  /** The constant whose metadataGroupId is [groupId], or null when none has it. */
  fun fromMetadataGroupId(groupId: String?): PcmType? = PcmType.values().firstOrNull { it.metadataGroupId == groupId }
}
