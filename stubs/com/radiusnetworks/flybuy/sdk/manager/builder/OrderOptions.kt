// Stand-in for the FlyBuy SDK's order options (com.radiusnetworks.flybuy.sdk.manager.builder; no
// registry here serves the SDK): what an order is created with. Called members only.
package com.radiusnetworks.flybuy.sdk.manager.builder

import com.radiusnetworks.flybuy.sdk.data.room.domain.PickupWindow

class OrderOptions private constructor(
    val customerName: String,
    val partnerIdentifier: String?,
    val pickupWindow: PickupWindow?,
    val customerPhone: String?,
    val customerCarColor: String?,
    val customerCarPlate: String?,
    val customerCarType: String?,
    val pickupType: String?,
) {
    class Builder(private val customerName: String) {
        private var partnerIdentifier: String? = null
        private var pickupWindow: PickupWindow? = null
        private var customerPhone: String? = null
        private var customerCarColor: String? = null
        private var customerCarPlate: String? = null
        private var customerCarType: String? = null
        private var pickupType: String? = null

        fun setPartnerIdentifier(partnerIdentifier: String?) = apply { this.partnerIdentifier = partnerIdentifier }
        fun setPickupWindow(pickupWindow: PickupWindow?) = apply { this.pickupWindow = pickupWindow }
        fun setCustomerPhone(phone: String?) = apply { customerPhone = phone }
        fun setCustomerCarColor(carColor: String?) = apply { customerCarColor = carColor }
        fun setCustomerCarPlate(licensePlate: String?) = apply { customerCarPlate = licensePlate }
        fun setCustomerCarType(carType: String?) = apply { customerCarType = carType }
        fun setPickupType(pickupType: String?) = apply { this.pickupType = pickupType }

        fun build() = OrderOptions(
            customerName, partnerIdentifier, pickupWindow, customerPhone,
            customerCarColor, customerCarPlate, customerCarType, pickupType,
        )
    }
}
