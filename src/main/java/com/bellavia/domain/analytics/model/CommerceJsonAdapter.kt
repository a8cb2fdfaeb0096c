/*
 * Reads and writes Commerce as a JSON object through Moshi. fromJson matches keys against the
 * options table and stores retrievalType, retrievalTypeSet and offer. It records in a bit mask
 * which optional keys appeared, and retrievalType is required. When both optional keys appear, it
 * calls the Commerce constructor directly. Otherwise it calls the Kotlin default-arguments
 * constructor, found by reflection and cached in constructorRef, so absent fields keep their
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class CommerceJsonAdapter : JsonAdapter<Commerce?> {
	/**
	 * Default-arguments constructor, looked up on first need and then reused.
	 */
	@Volatile
	final var constructorRef: Constructor<Commerce>? = null
	final val nullableInteractionCountAdapter: JsonAdapter<InteractionCount?>

	final val options: JsonReaderOptions

	final val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?>

	final val stringAdapter: JsonAdapter<String>

	public constructor(moshi: Moshi) : super() {
		// A key's position in this list is the case number handled in fromJson.
		val options: JsonReaderOptions = JsonReaderOptions.of("retrievalType", "retrievalTypeSet", "offer")
		this.options = options
		this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "retrievalType")
		this.nullableInteractionCountAdapter = moshi.adapter(InteractionCount::class.java, emptySet(),
			"retrievalTypeSet")
		// offer uses a Map<String, Any> adapter built from a parameterized type, so the value is
		// read as a map of string keys to arbitrary JSON values.
		this.nullableMapOfStringAnyAdapter = moshi.adapter(
			Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(),
			"offer")
	}

	public override fun fromJson(reader: JsonReader): Commerce {
		// Bit 2 marks retrievalTypeSet and bit 4 marks offer. Each bit is cleared when its key
		// appears, even with a null value.
		var mask: Int = -1
		reader.beginObject()
		var retrievalTypeSet: InteractionCount? = null
		var retrievalType: String? = null
		var offer: Map<String, Any>? = null
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					retrievalType = this.stringAdapter.fromJson(reader)
					if (retrievalType == null) {
						// An explicit null for the required key fails at once; an absent key fails
						// after the loop.
						throw JsonUtil.unexpectedNull("retrievalType", "retrievalType", reader)
					}
				}

				1 -> {
					retrievalTypeSet = this.nullableInteractionCountAdapter.fromJson(reader)
					mask = mask and 2.inv()
				}

				2 -> {
					offer = this.nullableMapOfStringAnyAdapter.fromJson(reader)
					mask = mask and 4.inv()
				}
			}
		}
		reader.endObject()
		// All optional properties were present, so the primary constructor can be used directly.
		if (mask == -7) {
			val checkedRetrievalType: String = retrievalType
				?: throw JsonUtil.missingProperty("retrievalType", "retrievalType", reader)
			return Commerce(checkedRetrievalType, retrievalTypeSet, offer)
		} else {
			val constructor: Constructor<Commerce> = this.constructorRef
				?: Commerce::class.java.getDeclaredConstructor(String::class.java,
					InteractionCount::class.java, MutableMap::class.java, Int::class.javaPrimitiveType,
					JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			val checkedRetrievalType: String = retrievalType
				?: throw JsonUtil.missingProperty("retrievalType", "retrievalType", reader)
			// With mask -3, bit 2 stays set, so retrievalTypeSet takes its null default. The final
			// null fills the marker parameter.
			return constructor.newInstance(checkedRetrievalType, retrievalTypeSet, offer, mask, null)
		}
	}

	public override fun toJson(writer: JsonWriter, value_: Commerce?) {
		// Every key is written, and nullable values are passed to their adapters even when null.
		if (value_ != null) {
			writer.beginObject()
			writer.name("retrievalType")
			this.stringAdapter.toJson(writer, value_.retrievalType)
			writer.name("retrievalTypeSet")
			this.nullableInteractionCountAdapter.toJson(writer, value_.retrievalTypeSet)
			writer.name("offer")
			this.nullableMapOfStringAnyAdapter.toJson(writer, value_.offer)
			writer.endObject()
		} else {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
	}

	public override fun toString(): String =
		buildString(30) { append("GeneratedJsonAdapter(").append("Commerce").append(')') }
}
