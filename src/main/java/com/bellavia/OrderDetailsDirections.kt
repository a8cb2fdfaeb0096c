package com.bellavia

import androidx.navigation.NavDirections
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType

/**
 * The order-details screen's actions: the epop messages, and the restaurant locator (the finder,
 * pickup) that hands its result back under [resultKey].
 */
object OrderDetailsDirections {
    fun actionToEpop(messages: Array<EpopMessage>): NavDirections = ActionToEpop(messages, ToolbarType.NONE)

    fun actionToRestaurantLocator(resultKey: String): NavDirections =
        ActionToFindAChipotle(FulfilmentType.PICKUP, resultKey, false)
}
