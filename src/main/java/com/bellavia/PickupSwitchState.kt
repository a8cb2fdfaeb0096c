package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * Whether the delivery estimates section offers a switch of the order to pickup (or to curbside
 * pickup when the restaurant has it), and the message shown beside the switch button.
 */
data class PickupSwitchState(
    val canSwitch: Boolean,
    val message: StringResourceHolder?,
    val curbsideAvailable: Boolean
)
