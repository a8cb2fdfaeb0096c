/*
 * Navigation-builder callback that applies fulfilment nav options for its fulfilment type; variant
 * 0 passes 0, and any other variant passes 1.
 */
package com.bellavia

import com.bellavia.ordering.enums.FulfilmentType

class FulfilmentNavigationAction(
    val fulfilmentType: FulfilmentType,
    val variant: Int,
) : (NavigationBuilder) -> Unit {
    override fun invoke(builder: NavigationBuilder) {
        when (variant) {
            0 -> builder.applyNavOptions(FulfilmentNavOptions(fulfilmentType, 0))
            else -> builder.applyNavOptions(FulfilmentNavOptions(fulfilmentType, 1))
        }
    }
}
