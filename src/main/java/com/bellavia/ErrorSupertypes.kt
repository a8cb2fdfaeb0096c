/*
 * Pairs a supertype collection with a list that starts as only the loop-in-supertypes error type.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

class ErrorSupertypes(val allSupertypes: Collection<*>) {
    var supertypes: List<*> = listOf(ErrorUtils.INSTANCE.errorTypeForLoopInSupertypes)
}
