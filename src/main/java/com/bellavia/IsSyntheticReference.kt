/*
 * A predicate that is true when a reflected member is synthetic.
 */
package com.bellavia

import java.lang.reflect.Member

object IsSyntheticReference : (Member) -> Boolean {

    override fun invoke(p: Member): Boolean {
        return p.isSynthetic
    }
}
