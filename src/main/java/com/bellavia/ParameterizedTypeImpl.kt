/*
 * Reflection ParameterizedType built from a raw class, an optional owner type and a list of type
 * arguments, which is copied into an array at construction. It compares equal to any
 * ParameterizedType that has the same raw type, owner and argument contents, and its type name
 * renders the owner, raw class and arguments.
 */
package com.bellavia

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import kotlin.reflect.typeToString

class ParameterizedTypeImpl(
    private val rawClass: Class<*>,
    private val ownerType: Type?,
    list: ArrayList<Type>,
) : ParameterizedType,
    Type {
    private val actualTypeArguments: Array<Type> = list.toTypedArray<Type>()

    override fun getRawType(): Type = this.rawClass

    override fun getOwnerType(): Type? = this.ownerType

    override fun getActualTypeArguments(): Array<Type> = this.actualTypeArguments

    override fun equals(other: Any?): Boolean = other is ParameterizedType &&
            this.rawClass == other.getRawType() &&
            this.ownerType == other.getOwnerType() &&
            this.actualTypeArguments.contentEquals(other.getActualTypeArguments())

    override fun getTypeName(): String {
        val builder = StringBuilder()
        // With an owner, the name is the owner's rendering, a dollar sign and the raw class's
        // simple name; without one, the raw class is rendered whole.
        if (this.ownerType != null) {
            builder.append(
                typeToString(this.ownerType),
            ).append("$").append(
                this.rawClass.simpleName,
            )
        } else {
            builder.append(typeToString(this.rawClass))
        }

        // Arguments follow in angle brackets joined by ", ", so two arguments give <A, B>. A limit
        // of -1 means the list is never truncated.
        if (this.actualTypeArguments.isNotEmpty()) {
            this.actualTypeArguments.joinTo(
                buffer = builder,
                separator = ", ",
                prefix = "<",
                postfix = ">",
                limit = -1,
                truncated = "...",
                transform = TypeToStringFunction,
            )
        }
        return builder.toString()
    }

    /**
     * XOR of the raw class hash, the owner hash (or 0 when there is no owner) and the hash of the
     * argument contents.
     */
    override fun hashCode(): Int = this.rawClass.hashCode() xor (
            this.ownerType?.hashCode()
                ?: 0
            ) xor this.actualTypeArguments.contentHashCode()

    override fun toString(): String = typeName
}
