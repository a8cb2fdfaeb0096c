package com.bellavia

import com.bellavia.domain.enums.PcmType

/**
 * The metadata groups of the pre-configured meals (lifestyle, featured, high protein): in such a
 * group the meal builder treats a one-item content group as a single choice and leaves the group's
 * name out of its coaching text. Build-your-own is not one of them.
 */
object SpecialMetadataGroups {
    val ids: Set<String> = PcmType.values().filter { it != PcmType.BUILD_YOUR_OWN }.map { it.metadataGroupId }.toSet()
}
