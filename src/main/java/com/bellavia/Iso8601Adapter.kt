package com.bellavia

import java.lang.reflect.Type

/**
 * Each adapter wraps the next adapter Moshi would pick for the same type and annotations.
 */
class Iso8601Adapter : JsonAdapterFactory {
	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> {
		val delegate = moshi.nextAdapter(this, type, annotations)
		val adapter = JsonAdapterWrapper(delegate, 0)
		return adapter
	}
}
