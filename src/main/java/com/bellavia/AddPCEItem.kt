package com.bellavia

import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import kotlinx.serialization.Serializable

/**
 * Serializable home card destination for adding an item; homeCardPosition is the tapped card's
 * position.
 */
@Serializable
data class AddPCEItem(
    val homeCardPosition: Int,
    val itemId: String,
    val subtitle: String?
) : HomeCardDestination()
