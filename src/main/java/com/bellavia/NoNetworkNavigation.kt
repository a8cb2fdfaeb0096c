package com.bellavia

import com.bellavia.ordering.enums.ToolbarType

/**
 * MenuStateSelector case 2's body: the navigation to the no-network screen, without a toolbar
 * (MainActivity's network-lost branch, MainActivityLambda tag 0, sends it).
 */
class NoNetworkNavigation : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateExternal { ToolbarDirections(ToolbarType.NONE) }
        return Unit
    }
}

/**
 * Leaving the no-network screen: it is popped off the back stack (MainActivity's network-back
 * branch, MainActivityLambda tag 0, when the screen is on top; its view model's retry).
 */
class NoNetworkExit : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.popBackStack()
        return Unit
    }
}
