package com.bellavia

/**
 * The quick-rewards menu state's click reducer (QuickRewardsClickHandler case 2, the role the
 * grab-bag index ToStringTransform(14) stood for): the menu opens when closed and closes when open.
 */
class MenuToggle : (Boolean) -> Boolean {
    override fun invoke(isOpen: Boolean): Boolean = !isOpen
}
