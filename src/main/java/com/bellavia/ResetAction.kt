package com.bellavia

import com.bellavia.ordering.enums.ToolbarType

/** Navigation block (kind 15): opens the set-new-password screen with the given reset token. */
class ResetAction(val token: String, val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateExternal { ActionToResetPassword(ToolbarType.TRANSPARENT_CLOSE, token) }
        return Unit
    }
}
