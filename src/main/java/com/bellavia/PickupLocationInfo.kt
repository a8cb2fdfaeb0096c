package com.bellavia

/** Where a pickup order waits (the order-status sheet's pickup location) and whether the sheet was already previewed. */
data class PickupLocationInfo(val pickupLocation: FulfilmentMode, val hasPreviewedBottomSheet: Boolean)
