/*
 * Carries a delivery address id, a form action type and a back-press flag; the id and the action
 * type may be null.
 */
package com.bellavia

import com.bellavia.ordering.enums.DeliveryFormActionType

data class RefreshDeliveryAddress(
    val deliveryAddressId: String?,
    val deliveryFormActionType: DeliveryFormActionType?,
    val isBackPressed: Boolean
)
