/*
 * A Moshi factory that takes the next adapter for the requested type and wraps it in
 * JsonAdapterWrapper with 0.
 */
package com.bellavia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class NullSafeAdapterFactory : JsonAdapter.Factory {
	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> {
		val delegate = moshi.nextAdapter<Any?>(this, type, annotations)
		return JsonAdapterWrapper(delegate, 0)
	}
}
