/*
 * Reads typed values out of a loosely typed map keyed by strings, such as event data. The throwing
 * readers end in getTypedValue, getTypedList, getListOfMaps or getTypedMap, which check the map,
 * the key and the value's type and throw MapValueException on a mismatch. The OrDefault readers
 * call them, swallow that exception and fall back to the caller's default. Numeric reads convert
 * between number types, but first ask isOutOfRange whether the value fits the target type.
 */
package com.bellavia

/**
 * Typed reads from an event's data map (String keys, values checked against the wanted type).
 * AddMethod's statics of the same names delegate to these.
 */
object MapDataReader {
    @JvmStatic
    @Throws(MapValueException::class)
    fun getDouble(key: String?, map: Map<*, *>?): Double {
        // A missing key and a stored null both reach the throw below; an Integer 5 comes back as
        // 5.0, while a String value fails the cast and becomes a MapValueException.
        val value = getTypedValue(Double::class.javaObjectType, map, key)
        return value as Double? ?: throw MapValueException("Map contains null value for key")
    }

    @JvmStatic
    @Throws(MapValueException::class)
    fun getInt(key: String?, map: Map<*, *>?): Int {
        // A Double 3.7 passes the range check and is truncated to 3 by toInt; a Double 3.0E9
        // exceeds Int's range and throws instead.
        val value = getTypedValue(Int::class.javaObjectType, map, key)
        return value as Int? ?: throw MapValueException("Map contains null value for key")
    }

    @JvmStatic
    @Throws(MapValueException::class)
    fun getString(key: String?, map: Map<*, *>?): String? {
        // Unlike getDouble and getInt, a missing key or null value returns null rather than
        // throwing; a non-String value still throws.
        return getTypedValue(String::class.java, map, key) as String?
    }

    @JvmStatic
    @Throws(MapValueException::class)
    fun getTypedList(cls: Class<*>, map: Map<*, *>?, key: String?): List<*>? {
        // Only a null map throws here; the key is looked up as given.
        if (map == null) {
            throw MapValueException("Map or key is null")
        }
        val value = map[key] ?: return null
        if (value !is List<*>) {
            throw MapValueException("Value is not a list")
        }
        val iterator = value.iterator()
        while (iterator.hasNext()) {
            // isInstance is false for null, so a null element fails this check just as an element
            // of another type does.
            if (!cls.isInstance(iterator.next())) {
                throw MapValueException("List entry is not of expected type")
            }
        }
        return value
    }

    @JvmStatic
    @Throws(MapValueException::class)
    fun getListOfMaps(key: String?, map: Map<*, *>?): List<*>? {
        if (map == null || key == null) {
            throw MapValueException("Map or key is null")
        }
        val value = map[key] ?: return null
        if (value !is List<*>) {
            throw MapValueException("Value is not a list")
        }
        val iterator = value.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next !is Map<*, *>) {
                throw MapValueException("List entry is not of expected type")
            }

            val entries: Set<Map.Entry<*, *>> = next.entries
            val iterator2 = entries.iterator()
            while (iterator2.hasNext()) {
                val next2 = iterator2.next()
                // Every key of every element map must be a String; a list holding a map keyed by
                // Integer 1 throws here.
                if (next2.key !is String) {
                    throw MapValueException("Map entry is not of expected type")
                }
                if (next2.value != null && !Any::class.java.isInstance(next2.value)) {
                    throw MapValueException("Map entry is not of expected type")
                }
            }
        }
        return value
    }

    @JvmStatic
    @Throws(MapValueException::class)
    fun getTypedMap(cls: Class<*>, map: Map<*, *>?, key: String?): Map<*, *>? {
        if (map == null || key == null) {
            throw MapValueException("Map or key is null")
        }
        val value = map[key] ?: return null
        if (value !is Map<*, *>) {
            throw MapValueException("Value is not a map")
        }
        val entries: Set<Map.Entry<*, *>> = value.entries
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.key !is String) {
                throw MapValueException("Map entry is not of expected type")
            }
            // Null values pass; a non-null value must be an instance of cls, so with String as cls
            // a map of "a" to 1 throws.
            if (next.value != null && !cls.isInstance(next.value)) {
                throw MapValueException("Map entry is not of expected type")
            }
        }
        return value
    }

    @JvmStatic
    @Throws(MapValueException::class)
    fun getTypedValue(cls: Class<*>, map: Map<*, *>?, key: String?): Any? {
        // A null map or key throws before the lookup, but an absent key yields a null value and
        // the method returns null, leaving the null decision to the caller.
        if (map == null || key == null) {
            throw MapValueException("Map or key is null")
        }
        val value = map[key]
        try {
            if (value != null) {
                // The cast path is taken whenever the target is not a Number type or the value is
                // not a Number, so a String asked for as Int reaches cls.cast and its
                // ClassCastException is wrapped below.
                if (!Number::class.java.isAssignableFrom(cls) || value !is Number) {
                    if (String::class.java == cls && value is String) {
                        return value
                    }
                    return cls.cast(value)
                }
                val number = value
                // Range is checked before converting, so a Long 300 asked for as Byte throws here
                // rather than wrapping to 44.
                if (isOutOfRange(cls, number)) {
                    throw MapValueException("Value overflows type $cls")
                }
                if (Byte::class.javaObjectType == cls) {
                    return number.toByte()
                }
                if (Short::class.javaObjectType == cls) {
                    return number.toShort()
                }
                if (Int::class.javaObjectType == cls) {
                    return number.toInt()
                }
                if (Long::class.javaObjectType == cls) {
                    return number.toLong()
                }
                if (Double::class.javaObjectType == cls) {
                    return number.toDouble()
                }
                if (Float::class.javaObjectType == cls) {
                    return number.toFloat()
                }
            }
            // Reached by a null value, and also by a Number target other than the six boxed types
            // above (Number itself, for example), which no branch converts.
            return null
        } catch (e: ClassCastException) {
            throw MapValueException(e)
        }
    }

    @JvmStatic
    fun getBooleanOrDefault(key: String?, map: Map<*, *>?, default: Boolean): Boolean {
        // Either a read Boolean or the non-null default comes back, so this cast never meets null.
        return getValueOrDefault(Boolean::class.javaObjectType, map, key, default) as Boolean
    }

    @JvmStatic
    fun getIntOrDefault(default: Int, map: Map<*, *>?, key: String?): Int {
        return getValueOrDefault(Int::class.javaObjectType, map, key, default) as Int
    }

    @JvmStatic
    fun getLongOrDefault(key: String?, default: Long, map: Map<*, *>?): Long {
        return getValueOrDefault(Long::class.javaObjectType, map, key, default) as Long
    }

    @JvmStatic
    fun getStringOrDefault(key: String?, default: String?, map: Map<*, *>?): String? {
        return getValueOrDefault(String::class.java, map, key, default) as String?
    }

    @JvmStatic
    fun getListOrDefault(map: Map<*, *>?, key: String?, default: List<*>?): List<*>? {
        var listOfMaps: List<*>? = null
        try {
            // Goes through getListOfMaps, so a list whose elements are not all String-keyed maps
            // falls back to the default just as a missing key does.
            listOfMaps = getListOfMaps(key, map)
        } catch (e: MapValueException) {
        }
        return listOfMaps ?: default
    }

    @JvmStatic
    fun getMapOrDefault(cls: Class<*>, map: Map<*, *>?, key: String?, default: Map<*, *>?): Map<*, *>? {
        var typedMap: Map<*, *>? = null
        try {
            typedMap = getTypedMap(cls, map, key)
        } catch (e: MapValueException) {
        }
        return typedMap ?: default
    }

    @JvmStatic
    fun getValueOrDefault(cls: Class<*>, map: Map<*, *>?, key: String?, default: Any?): Any? {
        var typedValue: Any? = null
        try {
            // Any MapValueException, wrapped cast failures and overflows included, is dropped:
            // reading "x" as Int with default 7 returns 7, and a stored null also returns the
            // default.
            typedValue = getTypedValue(cls, map, key)
        } catch (e: MapValueException) {
        }
        return typedValue ?: default
    }

    @JvmStatic
    fun isOutOfRange(cls: Class<*>, number: Number): Boolean {
        // A Double target is never reported as out of range.
        if (Double::class.javaObjectType == cls) {
            return false
        }
        if (Float::class.javaObjectType == cls) {
            // Only a Double value is compared with Float's largest finite magnitude; integral
            // values are not range-checked for Float.
            return if (number !is Double) {
                false
            } else {
                val double = number.toDouble()
                double > 3.4028234663852886E38 || double < -3.4028234663852886E38
            }
        }
        if (Long::class.javaObjectType == cls) {
            // Integral values are not range-checked for Long; floating values are compared with
            // Long's bounds as doubles.
            return if (number !is Double && number !is Float) {
                false
            } else {
                val double = number.toDouble()
                double > 9.223372036854776E18 || double < -9.223372036854776E18
            }
        }
        if (Int::class.javaObjectType == cls) {
            // Integral values are compared as longs and floating ones as doubles: Long 2147483648
            // and Double 2.5E9 both exceed Int and return true.
            return if (number !is Double && number !is Float) {
                val long = number.toLong()
                long > 2147483647L || long < -2147483648L
            } else {
                val double = number.toDouble()
                double > 2.147483647E9 || double < -2.147483648E9
            }
        }
        if (Short::class.javaObjectType == cls) {
            return if (number !is Double && number !is Float) {
                val long2 = number.toLong()
                long2 > 32767L || long2 < -32768L
            } else {
                val double = number.toDouble()
                double > 32767.0 || double < -32768.0
            }
        } else if (Byte::class.javaObjectType != cls) {
            return false
        } else return if (number !is Double && number !is Float) {
            val long3 = number.toLong()
            long3 > 127L || long3 < -128L
        } else {
            val double = number.toDouble()
            double > 127.0 || double < -128.0
        }
    }
}
