/*
 * Wraps a function name and an index so that a single Function1 can apply one of several fixed
 * qualifier patterns to a signature builder. invoke picks the builder method and the argument
 * count from index alone.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder

/**
 * Applies the predefined type qualifiers selected by [index] to a function signature.
 */
class EnhancementInvoker(val functionName: String, val index: Int) :
    Function1<SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder, Unit> {
    override fun invoke(builder: SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) {
        // Indexes 0, 5 and any value outside 0–5 all call b with one qualifier, and 3 and 4 both
        // call a with one. Only 1 and 2 pass two qualifiers, to b and a respectively.
        return when(this.index) {
            0 -> {
                builder.b(functionName, PredefinedEnhancementInfoKt.b)
            }
            1 -> {
                val qualifiers = PredefinedEnhancementInfoKt.b
                // The spread builds a two-element vararg from one object, so index 1 passes [q, q]
                // where both entries are the same q.
                builder.b(functionName, *arrayOf(qualifiers, qualifiers))
            }
            2 -> {
                val qualifiers = PredefinedEnhancementInfoKt.b
                builder.a(functionName, *arrayOf(qualifiers, qualifiers))
            }
            3 -> {
                builder.a(functionName, PredefinedEnhancementInfoKt.b)
            }
            4 -> {
                builder.a(functionName, PredefinedEnhancementInfoKt.b)
            }
            5 -> {
                builder.b(functionName, PredefinedEnhancementInfoKt.b)
            }
            else -> {
                val qualifiers = PredefinedEnhancementInfoKt.b
                builder.b(functionName, qualifiers)
            }
        }
    }
}
