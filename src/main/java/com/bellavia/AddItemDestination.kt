package com.bellavia

import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import kotlinx.serialization.Serializable

/**
 * The toString override drops the class prefix, so logs show "AddItem(...)".
 */
@Serializable
data class AddItemDestination(
    val homeCardPosition: Int,
    val cmgItemId: String,
    val imageUrl: String?
) : HomeCardDestination() {
    override fun toString(): String =
        "AddItem(homeCardPosition=$homeCardPosition, cmgItemId=$cmgItemId, imageUrl=$imageUrl)"
}
