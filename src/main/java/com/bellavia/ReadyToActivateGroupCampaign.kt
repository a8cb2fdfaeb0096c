/*
 * Serializable navigation destination for activating a group campaign, carrying the group name, an
 * optional activated extra id and its ReadyToActivateSource.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateDestination
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource
import kotlinx.serialization.Serializable

@Serializable
data class ReadyToActivateGroupCampaign(
    val groupName: String,
    val activatedExtraId: Long?,
    val source: ReadyToActivateSource
) : ReadyToActivateDestination()
