/*
 * A Function1 whose invoke takes its argument as a FunctionEnhancementBuilder and calls that
 * builder's a and b methods. It passes primaryMethod or secondaryMethod along with fixed constants
 * from PredefinedEnhancementInfoKt, and variant picks which call list runs. The three constructor
 * fields are read-only and read on every call, so an instance replays the same calls each time it
 * is invoked.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder

/**
 * Лямбда, задающая квалификаторы параметров и результата функции; набор выбирается по variant
 */
public class FunctionEnhancementConfigurator(
    @JvmField public val primaryMethod: String,
    @JvmField public val secondaryMethod: String,
    @JvmField public val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Only 0 to 4 have their own lists; any other value, negative numbers included, runs the
        // else list, so variant 9 and variant -1 make the same calls.
        when (variant) {
            0 -> {
                // Every branch repeats this cast, so invoke throws when p1 is null or is any other
                // type.
                val receiver = p1 as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder

                receiver.a(primaryMethod, PredefinedEnhancementInfoKt.b)
                // Variants 0 and 2 pass four constants after secondaryMethod and differ only in
                // the third (b against c); variant 1 passes three constants, all b.
                receiver.a(
                    secondaryMethod,
                    PredefinedEnhancementInfoKt.b,
                    PredefinedEnhancementInfoKt.b,
                    PredefinedEnhancementInfoKt.a,
                    PredefinedEnhancementInfoKt.a,
                )
                receiver.b(primaryMethod, PredefinedEnhancementInfoKt.a)
            }
            1 -> {
                val receiver = p1 as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder

                receiver.a(primaryMethod, PredefinedEnhancementInfoKt.b)
                receiver.a(
                    secondaryMethod,
                    PredefinedEnhancementInfoKt.b,
                    PredefinedEnhancementInfoKt.b,
                    PredefinedEnhancementInfoKt.b,
                )
                // Variants 0, 2 and 3 finish with b on primaryMethod and constant a; variant 1
                // passes constant b here instead.
                receiver.b(primaryMethod, PredefinedEnhancementInfoKt.b)
            }
            2 -> {
                val receiver = p1 as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder

                receiver.a(primaryMethod, PredefinedEnhancementInfoKt.b)
                receiver.a(
                    secondaryMethod,
                    PredefinedEnhancementInfoKt.b,
                    PredefinedEnhancementInfoKt.b,
                    PredefinedEnhancementInfoKt.c,
                    PredefinedEnhancementInfoKt.a,
                )
                receiver.b(primaryMethod, PredefinedEnhancementInfoKt.a)
            }
            3 -> {
                val receiver = p1 as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder

                receiver.a(primaryMethod, PredefinedEnhancementInfoKt.b)
                // Variant 3 is the only one that calls a on primaryMethod twice, first with b and
                // then with c, before its longer call on secondaryMethod.
                receiver.a(primaryMethod, PredefinedEnhancementInfoKt.c)
                receiver.a(
                    secondaryMethod,
                    PredefinedEnhancementInfoKt.b,
                    PredefinedEnhancementInfoKt.c,
                    PredefinedEnhancementInfoKt.c,
                    PredefinedEnhancementInfoKt.a,
                )
                receiver.b(primaryMethod, PredefinedEnhancementInfoKt.a)
            }
            4 -> {
                val receiver = p1 as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder

                receiver.a(primaryMethod, PredefinedEnhancementInfoKt.c)
                // Variant 4 and the else branch make no call to a with secondaryMethod; both call
                // b on it with b and c, and they differ only in the constant given to a on
                // primaryMethod (c against a).
                receiver.b(secondaryMethod, PredefinedEnhancementInfoKt.b, PredefinedEnhancementInfoKt.c)
            }
            else -> {
                val receiver = p1 as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder

                receiver.a(primaryMethod, PredefinedEnhancementInfoKt.a)
                receiver.b(secondaryMethod, PredefinedEnhancementInfoKt.b, PredefinedEnhancementInfoKt.c)
            }
        }
    }
}
