/*
 * Base for argument types that move a value into and out of a Bundle under a key, parse it from
 * text and compare two values. Subclasses supply the Bundle access, parseValue and a type name.
 * The base provides default text conversion through toString, parsing that ignores any default,
 * and == equality. The companion holds shared ValueArgType and NullableArgType instances, each
 * built with a nullability flag and an Int.
 */
package com.bellavia

import android.os.Bundle

public abstract class BundleArgType(
    @JvmField public val isNullableAllowed: Boolean
) {
    public abstract fun readFromBundle(bundle: Bundle, key: String): Any?
    public abstract fun putInBundle(bundle: Bundle, key: String, value: Any?)
    public abstract fun parseValue(value: String): Any?
    public open fun serializeValue(value: Any?): String {
        return value.toString()
    }
    /**
     * The default is ignored here, so unless a subclass overrides this, the result is exactly
     * parseValue(value).
     */
    public open fun parseWithDefault(default: Any?, value: String): Any? {
        return parseValue(value)
    }

    public open fun valueEquals(value1: Any?, value2: Any?): Boolean {
        return value1 == value2
    }
    /**
     * Because this is final, every subtype prints as its getTypeName() result.
     */
    final override fun toString(): String {
        return getTypeName()
    }
    public abstract fun getTypeName(): String

    /**
     * Every NullableArgType here is built with true, and every ValueArgType with false, except
     * nullableValueType5.
     */
    public companion object {
        @JvmField
        public val valueType2: ValueArgType = ValueArgType(false, 2)

        @JvmField
        public val valueType4: ValueArgType = ValueArgType(false, 4)

        @JvmField
        public val nullableType4: NullableArgType = NullableArgType(true, 4)

        @JvmField
        public val nullableType5: NullableArgType = NullableArgType(true, 5)

        @JvmField
        public val valueType3: ValueArgType = ValueArgType(false, 3)

        @JvmField
        public val nullableType6: NullableArgType = NullableArgType(true, 6)

        @JvmField
        public val nullableType7: NullableArgType = NullableArgType(true, 7)

        @JvmField
        public val valueType1: ValueArgType = ValueArgType(false, 1)

        @JvmField
        public val nullableType2: NullableArgType = NullableArgType(true, 2)

        @JvmField
        public val nullableType3: NullableArgType = NullableArgType(true, 3)

        @JvmField
        public val valueType0: ValueArgType = ValueArgType(false, 0)

        @JvmField
        public val nullableType0: NullableArgType = NullableArgType(true, 0)

        @JvmField
        public val nullableType1: NullableArgType = NullableArgType(true, 1)

        /**
         * This is the only ValueArgType instance that allows null.
         */
        @JvmField
        public val nullableValueType5: ValueArgType = ValueArgType(true, 5)

        @JvmField
        public val nullableType8: NullableArgType = NullableArgType(true, 8)

        @JvmField
        public val nullableType9: NullableArgType = NullableArgType(true, 9)
    }
}
