/*
 * Applies one selection to an ArrivalDetailsState and returns a new copy, leaving the input
 * unchanged. caseIndex picks the list to change: 0 is vehicle colors, 1 is vehicle makes, and any
 * other value is vehicle types. Each case rebuilds its list so that only items whose name equals
 * the selected name are marked selected, then stores the choice in the matching field.
 */
package com.bellavia

class SelectionReducer(
    val selected: OfferItem,
    val caseIndex: Int
) : (ArrivalDetailsState) -> ArrivalDetailsState {
    
    override fun invoke(o: ArrivalDetailsState): ArrivalDetailsState {
        return when(caseIndex) {
            0 -> {
                val yo = o
                val b = selected
                val selectedItem = b
                // Matching is by name, so every item with the selected name is marked.
                val helper = { yo: OfferItem -> yo.copyWithSelected(yo.name == selectedItem.name) }
                val destination = ArrayList<OfferItem>(yo.vehicleColors.size)
                for (item in yo.vehicleColors) {
                    destination.add(helper(item))
                }
                yo.copy(vehicleColors = destination, selectedVehicleColor = b)
            }
            1 -> {
                val yo = o
                val b = selected
                val selectedItem = b
                val helper = { yo: OfferItem -> yo.copyWithSelected(yo.name == selectedItem.name) }
                val destination = ArrayList<OfferItem>(yo.vehicleMakes.size)
                for (item in yo.vehicleMakes) {
                    destination.add(helper(item))
                }
                // Picking a make also hides the make validation error.
                yo.copy(vehicleMakes = destination, selectedVehicleMake = b, showVehicleMakeError = false)
            }
            else -> {
                val yo = o
                val previousType = yo.selectedVehicleMake
                val b = selected
                val typeName = b.name
                val updatedTypes = ArrayList<OfferItem>(yo.vehicleTypes.size)
                for (item in yo.vehicleTypes) {
                    updatedTypes.add(item.copyWithSelected(item.name == typeName))
                }
                val id = VehicleOptions.motorcycleOption
                // Choosing the motorcycle type unselects every make and sets the motorcycle option
                // itself as the selected make. It also clears the make error and sets
                // motorcycleSelected.
                if (typeName == id.value.name) {
                    val clearedMakes = ArrayList<OfferItem>(yo.vehicleMakes.size)
                    for (item in yo.vehicleMakes) {
                        clearedMakes.add(item.copyWithSelected(false))
                    }
                    yo.copy(
                        vehicleTypes = updatedTypes,
                        vehicleMakes = clearedMakes,
                        selectedVehicleType = b,
                        selectedVehicleMake = id.value,
                        showVehicleMakeError = false,
                        motorcycleSelected = true
                    )
                } else {
                    // Here previousType holds the earlier selected make. If that make is the
                    // motorcycle option, it becomes null; any other make is kept. The makes list
                    // is left as it was.
                    val clearMake = previousType?.name == id.value.name
                    yo.copy(
                        vehicleTypes = updatedTypes,
                        selectedVehicleType = b,
                        selectedVehicleMake = if (clearMake) null else previousType,
                        motorcycleSelected = false
                    )
                }
            }
        }
    }
}
