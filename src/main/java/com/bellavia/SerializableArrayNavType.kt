/*
 * Lets navigation arguments be arrays of a Serializable class, stored in a Bundle as a single
 * serializable value. The component class is checked once. It is turned into its array class,
 * which then gives the type name and decides equality.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavType
import java.io.Serializable

/** Navigation argument type that supports arrays of any Serializable type. */
internal class SerializableArrayNavType constructor(
	componentType: Class<*>
) : NavType<Array<Serializable>>(true) {
	
	private val arrayClass: Class<*>
	
	init {
		// A non-Serializable component type fails here with IllegalArgumentException, before any
		// class lookup.
		require(Serializable::class.java.isAssignableFrom(componentType)) {
			"$componentType does not implement Serializable."
		}
		arrayClass = try {
			// JVM name of a one-dimensional array of the component, e.g. "[Ljava.lang.String;" for
			// String.
			Class.forName("[L${componentType.name};")
		} catch (e: ClassNotFoundException) {
			throw RuntimeException(e)
		}
	}
	
	override val name: String
		get() = arrayClass.name
	
	override fun put(bundle: Bundle, key: String, value: Array<Serializable>) {
		// Throws ClassCastException before writing if the array's runtime class is not arrayClass.
		arrayClass.cast(value)
		bundle.putSerializable(key, value)
	}
	
	@Suppress("UNCHECKED_CAST")
	override fun get(bundle: Bundle, key: String): Array<Serializable>? {
		return bundle[key] as Array<Serializable>?
	}
	
	override fun parseValue(value: String): Array<Serializable> {
		throw UnsupportedOperationException("Arrays don't support default values.")
	}
	
	override fun valueEquals(value: Array<Serializable>, other: Array<Serializable>): Boolean {
		// Compares element by element, recursing into nested arrays, not by reference.
		return value.contentDeepEquals(other)
	}
	
	override fun equals(other: Any?): Boolean {
		return when {
			this === other -> true
			other == null || javaClass != other::class.java -> false
			else -> {
				val castedOther = other as SerializableArrayNavType
				arrayClass == castedOther.arrayClass
			}
		}
	}
	
	override fun hashCode(): Int = arrayClass.hashCode()
}
