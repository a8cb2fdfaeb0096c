/*
 * Builds a function-typed object that is created with a name string and an integer kind and is
 * then invoked with a FunctionEnhancementBuilder. Each invocation issues a fixed sequence of calls
 * on that builder, and the kind alone picks which sequence. The name is passed as the first
 * argument to every a and b call, while c is called only with JvmPrimitiveType.BOOLEAN. Both
 * constructor values are read-only, so invoking one instance on several builders gives each
 * builder the same call sequence.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.a
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.c
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

// Applies one of several fixed qualifier layouts for [name] to a function, chosen by [kind]
internal class FunctionQualifierInitializer(
    private val name: String,
    private val kind: Int
) : (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) -> Unit {
    /**
     * Within each apply block the calls run from top to bottom, so for kinds with several calls
     * the order of the lines is the order in which the builder receives them.
     */
    override fun invoke(builder: SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) {
        // Several kinds map to identical sequences: 1, 2, 5, 6 and 25 each make the single call
        // a(name, b), and 3, 4, 7, 8, 9 and 10 each make b(name, b). Any kind outside 0 to 28,
        // including negative values, falls through to else.
        when (kind) {
            0 -> {
                builder.apply {
                    a(name, b, b)
                }
            }
            1 -> {
                builder.apply {
                    a(name, b)
                }
            }
            2 -> {
                builder.apply {
                    a(name, b)
                }
            }
            3 -> {
                builder.apply {
                    b(name, b)
                }
            }
            4 -> {
                builder.apply {
                    b(name, b)
                }
            }
            5 -> {
                builder.apply {
                    a(name, b)
                }
            }
            6 -> {
                builder.apply {
                    a(name, b)
                }
            }
            7 -> {
                builder.apply {
                    b(name, b)
                }
            }
            8 -> {
                builder.apply {
                    b(name, b)
                }
            }
            9 -> {
                builder.apply {
                    b(name, b)
                }
            }
            10 -> {
                builder.apply {
                    b(name, b)
                }
            }
            11 -> {
                builder.apply {
                    a(name, b, b, b)
                }
            }
            // Kinds 12, 13, 16 and 18 share this three-call sequence of two a(name, b) calls
            // followed by b(name, a).
            12 -> {
                builder.apply {
                    a(name, b)
                    a(name, b)
                    b(name, a)
                }
            }
            13 -> {
                builder.apply {
                    a(name, b)
                    a(name, b)
                    b(name, a)
                }
            }
            14 -> {
                builder.apply {
                    a(name, b)
                    a(name, b)
                    a(name, b)
                    // Only kinds 14, 17, 23 and 24 call c, and each of them calls it last with
                    // JvmPrimitiveType.BOOLEAN. Here it follows three a(name, b) calls.
                    c(JvmPrimitiveType.BOOLEAN)
                }
            }
            15 -> {
                builder.apply {
                    a(name, b, b, b, b)
                }
            }
            16 -> {
                builder.apply {
                    a(name, b)
                    a(name, b)
                    b(name, a)
                }
            }
            17 -> {
                builder.apply {
                    a(name, b, b)
                    c(JvmPrimitiveType.BOOLEAN)
                }
            }
            18 -> {
                builder.apply {
                    a(name, b)
                    a(name, b)
                    b(name, a)
                }
            }
            19 -> {
                builder.apply {
                    // Kinds 19, 20 and 21 are the only ones that pass c as an argument instead of
                    // calling it.
                    b(name, b, c)
                }
            }
            20 -> {
                builder.apply {
                    b(name, c)
                }
            }
            21 -> {
                builder.apply {
                    a(name, b, c)
                }
            }
            22 -> {
                builder.apply {
                    b(name, a)
                }
            }
            23 -> {
                builder.apply {
                    a(name, b)
                    c(JvmPrimitiveType.BOOLEAN)
                }
            }
            24 -> {
                builder.apply {
                    a(name, b)
                    a(name, b)
                    c(JvmPrimitiveType.BOOLEAN)
                }
            }
            25 -> {
                builder.apply {
                    a(name, b)
                }
            }
            26 -> {
                builder.apply {
                    b(name, b, b)
                }
            }
            27 -> {
                builder.apply {
                    a(name, b)
                    a(name, b)
                }
            }
            28 -> {
                builder.apply {
                    a(name, b)
                    b(name, b)
                }
            }
            else -> {
                // For example, a kind of 29 or -1 lands here and issues a(name, b) twice and then
                // b(name, b), a sequence that no numbered kind uses.
                builder.apply {
                    a(name, b)
                    a(name, b)
                    b(name, b)
                }
            }
        }
    }
}
