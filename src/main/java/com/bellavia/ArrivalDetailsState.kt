/*
 * Holds the arrival-details screen state: vehicle option lists, current type, color and make
 * picks, a make error flag, a motorcycle flag and the sheet slide offset.
 */
package com.bellavia

data class ArrivalDetailsState(
    val progress: Boolean,
    val restaurantId: Int,
    val orderId: String,
    val vehicleTypes: List<OfferItem>,
    val vehicleColors: List<OfferItem>,
    val vehicleMakes: List<OfferItem>,
    val selectedVehicleType: OfferItem?,
    val selectedVehicleColor: OfferItem?,
    val selectedVehicleMake: OfferItem?,
    val showVehicleMakeError: Boolean,
    val motorcycleSelected: Boolean,
    val slideOffset: Float,
) : AchievementState {
    /**
     * copy keeps every other field, so toggling progress never clears the selections.
     */
    fun withProgress(progress: Boolean): ArrivalDetailsState = copy(progress = progress)

}
