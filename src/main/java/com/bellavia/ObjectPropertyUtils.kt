/*
 * Reads every member property through its getter by Kotlin reflection and maps each property name
 * to its value, leaving out properties whose value is null.
 */
package com.bellavia

import kotlin.reflect.full.memberProperties

fun Any.toNonNullPropertyMap(): LinkedHashMap<String, Any> {
    val properties = this::class.memberProperties
    return properties.mapNotNull { property ->
        val value = property.getter.call(this)
        value?.let {
            property.name to it
        }
    }.toMap(LinkedHashMap())
}
