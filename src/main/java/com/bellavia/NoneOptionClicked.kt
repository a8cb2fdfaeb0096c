/*
 * A menu event carrying the clicked list position and the customization item for the none option.
 */
package com.bellavia

data class NoneOptionClicked(
    @JvmField val position: Int,
    @JvmField val noneOption: CustomizationItem,
) : MenuItemEvent()
