/*
 * Holds a set of tag strings as a value-compared data class.
 */
package com.bellavia

data class ChannelTags(
    val tags: Set<String>
) : LifecycleFlowUtils()
