/*
 * Holds achievement state for the current restaurant country's commitments, resolving its headline
 * and resource text once at construction from that country's resource set.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ResourceProvider2

data class CommitmentState2(
    val appContext: AppContext,
    val commitments: List<Any?>
) : AchievementState {
    val headline: String
    val resources: StringResourceHolder

    init {
        val resourceSet = ResourceProvider2.forCountry(appContext.currentRestaurantCountry)
        // headline is filled from the commitment URL, not from a title string.
        headline = resourceSet.urls.ourCommitmentUrl
        resources = resourceSet.misc.commitmentMoreLinkText
    }

    override fun toString(): String = "OurCommitmentState(appContext=$appContext, commitments=$commitments)"
}
