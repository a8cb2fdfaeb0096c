/*
 * Names baseClass for polymorphic serialization. e() returns a lazily computed value; concurrent
 * first calls may each compute it, but only the first stored result is kept.
 */
package com.bellavia

import kotlin.reflect.KClass

class PolymorphicSerializer(val baseClass: KClass<*>) : k4() {
    val b: List<Annotation> = emptyList()

    val c = lazy(LazyThreadSafetyMode.PUBLICATION, LazyInitializer(this, 23))

    override fun e(): hjd = c.value as hjd

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
