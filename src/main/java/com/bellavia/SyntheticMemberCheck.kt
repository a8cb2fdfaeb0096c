/*
 * Predicate reporting whether a reflected member is synthetic; SYNTHETIC_CHECK is its shared
 * instance.
 */
package com.bellavia

import java.lang.reflect.Member

class SyntheticMemberCheck : Function1<Member, Boolean> {
    override fun invoke(member: Member): Boolean = member.isSynthetic
    companion object {
        @JvmField
        val SYNTHETIC_CHECK: SyntheticMemberCheck = SyntheticMemberCheck()
    }
}
