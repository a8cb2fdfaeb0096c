/*
 * Serializable re-order destination holding a home card position, encoded under a fixed qualified
 * serial name.
 */
package com.bellavia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination.ReOrderMeal")
data class ReOrderMeal(val homeCardPosition: Int)
