/*
 * Function-typed factory that builds a PickupManager from its Unit argument.
 */
package com.radiusnetworks.flybuy.sdk.pickup

import kotlin.Unit

class PickupManagerFactory : (Unit) -> PickupManager {
    override fun invoke(unit: Unit) = PickupManager(unit)
}
