/*
 * A predicate that returns true for every PredicateTarget it is given.
 */
package com.bellavia

import kotlin.jvm.internal.Lambda

class TrueLambda(arity: Int) : Lambda<Boolean>(arity), Function1<PredicateTarget, Boolean> {
    override fun invoke(p1: PredicateTarget): Boolean {
        return true
    }
}
