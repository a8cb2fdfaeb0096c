/*
 * Kinds 0 and 1 navigate with the given builder and a ToolbarStateFactory2 made from userType and
 * the same kind, and both return Unit. Any other kind returns a copy of the given UserState with
 * userType replaced.
 */
package com.bellavia

import com.bellavia.ordering.enums.UserType
import kotlin.Unit

class UserTypeLambda(val userType: UserType?, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                NavigationHelper.navigate(
                    p as NavigateBuilder,
                    ToolbarStateFactory2(userType, 0)
                )
                return Unit
            }

            1 -> {
                NavigationHelper.navigate(
                    p as NavigateBuilder,
                    ToolbarStateFactory2(userType, 1)
                )
                return Unit
            }

            else -> {
                // Only this branch needs userType to be non-null; the !! throws when it is null.
                return (p as UserState).copy(userType = userType!!)
            }
        }
    }
}
