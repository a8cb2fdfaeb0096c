package com.bellavia

/** The pickup options sheet's selector: the option rows of its state. */
object PickUpOptionsSelectors {
    val pickUpOptions: (PickUpOptionsState) -> List<Any> = { it.options }
}
