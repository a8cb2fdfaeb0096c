/*
 * Wraps a KType so that every type property is read from the wrapped origin, while equality,
 * hashing and the string form are defined here.
 */
package com.bellavia

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class KTypeWrapper(val origin: KType) : KType {

    override val arguments: List<KTypeProjection>
        get() = origin.arguments

    override val classifier: KClassifier?
        get() = origin.classifier

    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable

    override val annotations: List<Annotation>
        get() = origin.annotations

    /**
     * Equal only when the other object is a KTypeWrapper with an equal origin whose classifier is
     * a KClass with the same Java class; a null or non-class classifier always returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        val kTypeWrapper: KTypeWrapper? = other as? KTypeWrapper
        if (kTypeWrapper?.origin != origin) return false

        val aClassifier = origin.classifier
        if (aClassifier is KClass<*>) {
            val otherClassifier = (other as? KType)?.classifier
            if (otherClassifier != null && otherClassifier is KClass<*>) {
                return aClassifier.java.equals(otherClassifier.java)
            }
        }

        return false
    }

    override fun hashCode(): Int = origin.hashCode()

    override fun toString(): String = "KTypeWrapper: " + origin
}
