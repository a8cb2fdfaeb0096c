package com.bellavia

import com.bellavia.ordering.enums.ToolbarType

/** Navigation block (kind 14): opens the Pepper screen, with no order. */
class PepperDestination(val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateExternal { ActionToPepper(ToolbarType.CLOSE, null) }
        return Unit
    }
}
