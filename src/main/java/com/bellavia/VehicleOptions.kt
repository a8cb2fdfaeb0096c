package com.bellavia

/**
 * The arrival details form's choices, in LazyConstants' field order: body styles, colors and
 * makes, each built once by the option factories that hold them (VehicleOptionFactory,
 * DefaultsFactory). The makes and the color that LazyConstants builds through its ValueFactory
 * selectors (10-29) are not in the tree yet, so they are missing from these lists.
 */
object VehicleOptions {
    val vehicleTypes: List<OfferItem> by lazy {
        listOf(VehicleOptionFactory(6), VehicleOptionFactory(18), DefaultsFactory(0), DefaultsFactory(2),
            DefaultsFactory(3), DefaultsFactory(4)).map { it.invoke() as OfferItem }
    }

    val vehicleColors: List<OfferItem> by lazy {
        listOf(DefaultsFactory(6), VehicleOptionFactory(2), VehicleOptionFactory(13), VehicleOptionFactory(24),
            DefaultsFactory(5), DefaultsFactory(7), DefaultsFactory(8), DefaultsFactory(9), DefaultsFactory(10))
            .map { it.invoke() as OfferItem }
    }

    val vehicleMakes: List<OfferItem> by lazy {
        ((0..29).filter { it !in listOf(2, 6, 13, 18, 24) }.map { VehicleOptionFactory(it).invoke() as OfferItem } +
            (DefaultsFactory(1).invoke() as OfferItem))
    }
}
