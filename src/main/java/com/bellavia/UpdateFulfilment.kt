/*
 * Hands OrderActions a navigation block that opens find-a-restaurant in the given fulfilment mode.
 */
package com.bellavia

import com.bellavia.ordering.enums.FulfilmentType

/** Navigation block (kind 1, OrderActions.navigateToFulfilment): opens find-a-restaurant for [fulfilmentMode]. */
class UpdateFulfilment(val fulfilmentMode: FulfilmentType, val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateExternal { ActionToFindAChipotle(fulfilmentMode, "", false) }
        // Unit is returned as the block's result.
        return Unit
    }
}
