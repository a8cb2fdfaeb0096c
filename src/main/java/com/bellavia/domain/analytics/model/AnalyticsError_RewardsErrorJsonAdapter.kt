/*
 * Converts an AnalyticsError.RewardsError to and from a JSON object through Moshi. The constructor
 * builds a key table and one child adapter per value type. fromJson walks the object's keys
 * against that table, collects six values and checks the three required strings. It then builds
 * the result with the primary constructor, or, when an optional key was absent, with the Kotlin
 * default-arguments constructor found by reflection and cached. toJson writes the same six keys
 * back in a fixed order.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class AnalyticsError_RewardsErrorJsonAdapter : JsonAdapter<AnalyticsError.RewardsError?> {
	/**
	 * Lazily filled cache of the reflective default-arguments constructor. Concurrent first calls
	 * may each look it up, but they store the same constructor.
	 */
	@Volatile
	final var constructorRef: Constructor<AnalyticsError.RewardsError>? = null

	final val options: JsonReaderOptions

	final val nullableInteractionCountAdapter: JsonAdapter<InteractionCount?>

	final val nullableStringAdapter: JsonAdapter<String?>

	final val stringAdapter: JsonAdapter<String>

	public constructor(moshi: Moshi) : super() {
		// Key order here fixes the indices that selectName returns in fromJson, so cases 0 to 5
		// depend on it. The JSON key correlationID feeds the correlationId property.
		val options: JsonReaderOptions = JsonReaderOptions.of("errorName", "errorType", "errorMessage",
				"errorCode", "errors", "correlationID")
		this.options = options
		this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "errorName")
		this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "errorCode")
		this.nullableInteractionCountAdapter = moshi.adapter(InteractionCount::class.java, emptySet(), "errors")
	}

	public override fun fromJson(reader: JsonReader): AnalyticsError.RewardsError {
		// Starts with every bit set. Each optional key that appears clears its bit: 8 for
		// errorCode, 16 for errors and 32 for correlationId. A bit still set later tells the
		// default-arguments constructor to use that parameter's declared default.
		var mask: Int = -1
		reader.beginObject()
		var errorCode: String? = null
		var errorMessage: String? = null
		var errorType: String? = null
		var correlationId: String? = null
		var errors: InteractionCount? = null
		var errorName: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					errorName = this.stringAdapter.fromJson(reader)
					if (errorName == null) {
						// A required key that is present with a JSON null fails here. A key left
						// out entirely fails after the loop with missingProperty.
						throw JsonUtil.unexpectedNull("errorName", "errorName", reader)
					}
				}

				1 -> {
					errorType = this.stringAdapter.fromJson(reader)
					if (errorType == null) {
						throw JsonUtil.unexpectedNull("errorType", "errorType", reader)
					}
				}

				2 -> {
					errorMessage = this.stringAdapter.fromJson(reader)
					if (errorMessage == null) {
						throw JsonUtil.unexpectedNull("errorMessage", "errorMessage", reader)
					}
				}

				3 -> {
					// An explicit JSON null still clears the bit, so null is passed in place of
					// the property's default.
					errorCode = this.nullableStringAdapter.fromJson(reader)
					mask = mask and 8.inv()
				}

				4 -> {
					errors = this.nullableInteractionCountAdapter.fromJson(reader)
					mask = mask and 16.inv()
				}

				5 -> {
					correlationId = this.nullableStringAdapter.fromJson(reader)
					mask = mask and 32.inv()
				}
			}
		}
		reader.endObject()
		// All optional properties were present, so the primary constructor can be used directly.
		if (mask == -57) {
			val checkedErrorName: String = errorName ?: throw JsonUtil.missingProperty("errorName", "errorName", reader)
			val checkedErrorType: String = errorType ?: throw JsonUtil.missingProperty("errorType", "errorType", reader)
			val checkedErrorMessage: String = errorMessage
				?: throw JsonUtil.missingProperty("errorMessage", "errorMessage", reader)
			return AnalyticsError.RewardsError(checkedErrorName, checkedErrorType, checkedErrorMessage, errorCode,
				errors, correlationId)
		} else {
			// The synthetic constructor takes the six values, then the mask, then a marker. With
			// mask -9, bits 16 and 32 stay set, so errors and correlationId get their defaults.
			val constructor: Constructor<AnalyticsError.RewardsError> = this.constructorRef
				?: AnalyticsError.RewardsError::class.java.getDeclaredConstructor(
					String::class.java, String::class.java, String::class.java,
					String::class.java, InteractionCount::class.java, String::class.java,
					Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			val checkedErrorName: String = errorName ?: throw JsonUtil.missingProperty("errorName", "errorName", reader)
			val checkedErrorType: String = errorType ?: throw JsonUtil.missingProperty("errorType", "errorType", reader)
			val checkedErrorMessage: String = errorMessage
				?: throw JsonUtil.missingProperty("errorMessage", "errorMessage", reader)
			val args: Array<Any?> = arrayOf(checkedErrorName, checkedErrorType, checkedErrorMessage, errorCode,
				errors, correlationId, mask, null)
			return constructor.newInstance(*args)
		}
	}

	public override fun toJson(writer: JsonWriter, value_: AnalyticsError.RewardsError?) {
		// All six keys are written in a fixed order. Nullable values are handed to their adapters
		// even when null.
		if (value_ != null) {
			writer.beginObject()
			writer.name("errorName")
			this.stringAdapter.toJson(writer, value_.errorName)
			writer.name("errorType")
			this.stringAdapter.toJson(writer, value_.errorType)
			writer.name("errorMessage")
			this.stringAdapter.toJson(writer, value_.errorMessage)
			writer.name("errorCode")
			this.nullableStringAdapter.toJson(writer, value_.errorCode)
			writer.name("errors")
			this.nullableInteractionCountAdapter.toJson(writer, value_.errors)
			writer.name("correlationID")
			this.nullableStringAdapter.toJson(writer, value_.correlationId)
			writer.endObject()
		} else {
			// A null object is rejected rather than written as null; wrapping the adapter with
			// nullSafe() allows it.
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
	}

	public override fun toString(): String =
		buildString(49) { append("GeneratedJsonAdapter(").append("AnalyticsError.RewardsError").append(')') }
}
