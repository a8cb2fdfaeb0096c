package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsFragment

/**
 * The arrival form's list adapters, built on first use: [kind] 1 the vehicle types, 2 the colours,
 * 3 the makes. A tap selects the option through the view model (SelectionReducer's cases: 0 colour,
 * 1 make, other type).
 */
class ArrivalDetailsProvider(val fragment: ArrivalDetailsFragment, val kind: Int) : () -> VehicleOptionAdapter {
    override fun invoke(): VehicleOptionAdapter = when (kind) {
        1 -> VehicleOptionAdapter(R.layout.row_vehicle_type, false) { fragment.viewModel.selectOption(2, it) }
        2 -> VehicleOptionAdapter(R.layout.row_vehicle_color, true) { fragment.viewModel.selectOption(0, it) }
        else -> VehicleOptionAdapter(R.layout.row_vehicle_make, false) { fragment.viewModel.selectOption(1, it) }
    }
}
