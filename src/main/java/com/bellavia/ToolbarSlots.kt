package com.bellavia

/**
 * A toolbar's three slots, which the screen's toolbar builder fills (DaoInsertBlock kind 11 for the
 * home screen): the leading icon, the trailing icon and the title. A slot left empty shows nothing.
 */
class ToolbarSlots {
    var leading: SlotContent? = null
    var trailing: SlotContent? = null
    var title: SlotContent? = null
}
