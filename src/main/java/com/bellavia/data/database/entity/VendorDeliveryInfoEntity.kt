/*
 * Associates vendor delivery information with a string id.
 */
package com.bellavia.data.database.entity

import com.bellavia.data.network.model.delivery.VendorDeliveryInfo

data class VendorDeliveryInfoEntity(
    val id: String,
    val vendorDeliveryInfo: VendorDeliveryInfo
)
