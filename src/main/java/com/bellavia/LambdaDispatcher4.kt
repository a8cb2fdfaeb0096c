/*
 * Implements one two-argument function whose behaviour is chosen by the integer kind given at
 * construction, so one class serves many callbacks held as shared instances in the companion. Each
 * call casts p1 and p2 to the types its kind expects, so any other types throw ClassCastException.
 * Kinds 2 to 25 are Compose bodies taking a composer and its changed flags, and all but kind 20
 * only decide whether to skip the group.
 */
package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3
import androidx.compose.runtime.Composer
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * kind never changes after construction; any value outside 0 to 28 falls through to the last
 * branch of invoke.
 */
class LambdaDispatcher4(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 index c or b of the container with the member signature and return
            // whatever that lookup gives.
            0 -> (p1 as AnnotationsContainerWithConstants).c[p2 as MemberSignature]
            1 -> (p1 as AnnotationsContainerWithConstants).b[p2 as MemberSignature]
            2 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            3 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            4 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            5 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            6 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            7 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            8 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            9 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            10 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            11 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            12 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            13 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            14 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            15 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            16 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            17 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            18 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            19 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            20 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Runs Content when the low two bits of changed are not 2 or the composer is not
                // skipping; for example changed = 2 with skipping true goes to skipToGroupEnd,
                // while changed = 0 always draws.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Every argument but the composer is fixed, so each kind-20 call draws the
                    // same content.
                    SharedComponents.INSTANCE.Content(null, 0f, 0f, null, 0L, composer, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            22 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            23 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            24 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            25 -> skipIfUnchanged(p1 as Composer, (p2 as Number).toInt())
            // Kind 26 ignores both arguments and always answers false.
            26 -> false
            // Kinds 27 and 28 make the identical call with true; only the companion instance that
            // holds them differs.
            27 -> (p1 as MemberDeserializer).g(p2 as ProtoBuf.Property, true)
            28 -> (p1 as MemberDeserializer).g(p2 as ProtoBuf.Property, true)
            else -> {
                // Kind 29 and any unlisted kind ignore p1 and read the raw value of the color in
                // p2 as a Long.
                val value = (p2 as ColorTokens3).value.toLong()
                // The result is Boolean false for one value and the conversion result otherwise,
                // so callers must handle both types.
                if (value == 16L) false else ColorConversions.toArgb(value)
            }
        }
    }

    // Skips to the end of the group when the composer reports that the body need not run.
    private fun skipIfUnchanged(composer: Composer, changed: Int) {
        // Mirrors the kind-20 check with no body to run: with changed = 6 the low bits are 2, so a
        // skipping composer jumps to the group end; with changed = 5 they are 1 and nothing
        // happens.
        if (!((changed and 3) != 2 || !composer.skipping)) {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Each kind gets one instance created once and shared; only the number passed in selects
     * behaviour, not the field name.
     */
    companion object {
        @JvmField val LOAD_PROPERTY_CONSTANT_C = LambdaDispatcher4(0)
        @JvmField val LOAD_PROPERTY_CONSTANT_B = LambdaDispatcher4(1)
        @JvmField val COMPOSE_BLOCK_2 = LambdaDispatcher4(2)
        @JvmField val COMPOSE_BLOCK_3 = LambdaDispatcher4(3)
        @JvmField val COMPOSE_BLOCK_4 = LambdaDispatcher4(4)
        @JvmField val COMPOSE_BLOCK_5 = LambdaDispatcher4(5)
        @JvmField val COMPOSE_BLOCK_6 = LambdaDispatcher4(6)
        @JvmField val COMPOSE_BLOCK_7 = LambdaDispatcher4(7)
        @JvmField val COMPOSE_BLOCK_8 = LambdaDispatcher4(8)
        @JvmField val COMPOSE_BLOCK_9 = LambdaDispatcher4(9)
        @JvmField val COMPOSE_BLOCK_10 = LambdaDispatcher4(10)
        @JvmField val COMPOSE_BLOCK_11 = LambdaDispatcher4(11)
        @JvmField val COMPOSE_BLOCK_12 = LambdaDispatcher4(12)
        @JvmField val COMPOSE_BLOCK_13 = LambdaDispatcher4(13)
        @JvmField val COMPOSE_BLOCK_14 = LambdaDispatcher4(14)
        @JvmField val COMPOSE_BLOCK_15 = LambdaDispatcher4(15)
        @JvmField val COMPOSE_BLOCK_16 = LambdaDispatcher4(16)
        @JvmField val COMPOSE_BLOCK_17 = LambdaDispatcher4(17)
        @JvmField val COMPOSE_BLOCK_18 = LambdaDispatcher4(18)
        @JvmField val COMPOSE_BLOCK_19 = LambdaDispatcher4(19)
        @JvmField val COMPOSE_BLOCK_20 = LambdaDispatcher4(20)
        @JvmField val COMPOSE_BLOCK_21 = LambdaDispatcher4(21)
        @JvmField val COMPOSE_BLOCK_22 = LambdaDispatcher4(22)
        @JvmField val COMPOSE_BLOCK_23 = LambdaDispatcher4(23)
        @JvmField val COMPOSE_BLOCK_24 = LambdaDispatcher4(24)
        @JvmField val COMPOSE_BLOCK_25 = LambdaDispatcher4(25)
        @JvmField val DESCRIPTOR_EQUALITY_CHECK = LambdaDispatcher4(26)
        @JvmField val DESERIALIZE_PROPERTY_CLASS = LambdaDispatcher4(27)
        @JvmField val DESERIALIZE_PROPERTY_PACKAGE = LambdaDispatcher4(28)
        @JvmField val BIT_OPERATION_LONG = LambdaDispatcher4(29)
    }
}
