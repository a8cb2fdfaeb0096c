package com.bellavia

import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import kotlinx.serialization.Serializable

/**
 * Home-card destination carrying the card position and item id; serializable so it can be encoded.
 */
@Serializable
data class ActivateExtra(val homeCardPosition: Int, val itemId: String) : HomeCardDestination()
