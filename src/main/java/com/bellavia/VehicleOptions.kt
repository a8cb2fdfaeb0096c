package com.bellavia

/**
 * The arrival details form's choices, in LazyConstants' field order: body styles, colors and
 * makes, each built once by the option factories that hold them (VehicleOptionFactory,
 * DefaultsFactory). The makes and the color that LazyConstants builds through its ValueFactory
 * selectors (10-29) are not in the tree yet, so they are missing from these lists.
 */
object VehicleOptions {
    val vehicleTypes: List<OfferItem> by lazy {
        listOf(VehicleOptionFactory(6), VehicleOptionFactory(18), VehicleDefaults(0), VehicleDefaults(2),
            VehicleDefaults(3), VehicleDefaults(4)).map { it.invoke() as OfferItem }
    }

    val vehicleColors: List<OfferItem> by lazy {
        listOf(VehicleDefaults(6), VehicleOptionFactory(2), VehicleOptionFactory(13), VehicleOptionFactory(24),
            VehicleDefaults(5), VehicleDefaults(7), VehicleDefaults(8), VehicleDefaults(9), VehicleDefaults(10))
            .map { it.invoke() as OfferItem }
    }

    val vehicleMakes: List<OfferItem> by lazy {
        ((0..29).filter { it !in listOf(2, 6, 13, 18, 24) }.map { VehicleOptionFactory(it).invoke() as OfferItem } +
            (VehicleDefaults(1).invoke() as OfferItem))
    }

    /** The Motorcycle type, which stands in as the make when chosen (SelectionReducer). */
    val motorcycleOption: Lazy<OfferItem> = lazy { VehicleDefaults(4).invoke()!! }
}
