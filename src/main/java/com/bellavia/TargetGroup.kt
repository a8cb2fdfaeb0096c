/*
 * Value type pairing a parent MetadataGroup with an optional child group.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.metadata.MetadataGroup

data class TargetGroup(val parent: MetadataGroup, val childGroup: MetadataGroup?)
