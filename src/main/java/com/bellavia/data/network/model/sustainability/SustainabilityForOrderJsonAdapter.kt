/*
 * Converts SustainabilityForOrder to and from JSON with Moshi. fromJson matches keys against
 * options by index, decodes values with the shared string and double adapters, and clears one mask
 * bit per score it reads; the mask then chooses between the primary constructor and a cached
 * reflective defaults constructor. toJson writes all six keys in a fixed order.
 */
package com.bellavia.data.network.model.sustainability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class SustainabilityForOrderJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SustainabilityForOrder>() {
	/**
	 * Positions here are the selectName indexes handled in fromJson, so the two must be reordered
	 * together.
	 */
	private val options = JsonReaderOptions.of(
		"orderId", "climateChange", "animalWelfare", "soilHealth",
		"waterReduction", "organicLand"
	)

	private val stringAdapter = moshi.adapter<String?>(
		String::class.java, emptySet(),
		"orderId"
	)

	private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaPrimitiveType!!, emptySet(), "climateChange")



	@Volatile
	private var constructorRef: Constructor<SustainabilityForOrder>? = null

	/**
	 * Bits 1 to 5 of mask track the five scores in parameter order; bit 0, for orderId, is never
	 * cleared because orderId has no default.
	 */
	override fun fromJson(reader: JsonReader): SustainabilityForOrder? {

		// Each cleared bit marks a property that was present in the JSON
		var mask = -1

		return reader.run {
			beginObject()
			var orderId: String? = null
			var climateChange: Double = 0.0

			var animalWelfare: Double = 0.0

			var soilHealth: Double = 0.0

			var waterReduction: Double = 0.0

			var organicLand: Double = 0.0
			while (hasNext()) {
				when (selectName(options)) {
					-1 -> {
						// selectName leaves an unknown name unconsumed, so both the name and its
						// value are skipped.
						skipName()
						skipValue()
					}
					0 -> orderId = stringAdapter.fromJson(reader)
					1 -> {
						climateChange = doubleAdapter.fromJson(reader)
							?: throw JsonUtil.unexpectedNull("climateChange", "climateChange", reader)
						// 2.inv() clears bit 1, which is climateChange's position; a repeated key
						// keeps its last value and clears the same bit again.
						mask = mask and 2.inv()
					}
					2 -> {
						animalWelfare = doubleAdapter.fromJson(reader)
							?: throw JsonUtil.unexpectedNull("animalWelfare", "animalWelfare", reader)
						mask = mask and 4.inv()
					}
					3 -> {
						soilHealth = doubleAdapter.fromJson(reader)
							?: throw JsonUtil.unexpectedNull("soilHealth", "soilHealth", reader)
						mask = mask and 8.inv()
					}
					4 -> {
						waterReduction = doubleAdapter.fromJson(reader)
							?: throw JsonUtil.unexpectedNull("waterReduction", "waterReduction", reader)
						mask = mask and 0x10.inv()
					}
					5 -> {
						organicLand = doubleAdapter.fromJson(reader)
							?: throw JsonUtil.unexpectedNull("organicLand", "organicLand", reader)
						mask = mask and 0x20.inv()
					}
				}
			}
			endObject()
			// All properties with defaults were present
			if (mask == -63) {

				// -63 is -1 with bits 1 to 5 (0x3E) cleared, so only a complete set of scores
				// reaches this branch.
				SustainabilityForOrder(
					orderId = orderId,
					climateChange = climateChange,
					animalWelfare = animalWelfare,
					soilHealth = soilHealth,
					waterReduction = waterReduction,
					organicLand = organicLand
				)
			} else {
				// Defaults constructor fills in the properties missing from the mask
				val localConstructor = constructorRef
					?: SustainabilityForOrder::class.java.getDeclaredConstructor(
						String::class.java,
						Double::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						Int::class.javaPrimitiveType,
						JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
					).also {
						constructorRef = it
					}
				// Example: if only climateChange is present, mask is -3; the still-set bits 2 to 5
				// make the constructor use 0.0 for the other scores, and null fills the
				// DefaultConstructorMarker slot.
				localConstructor.newInstance(
					orderId,
					climateChange,
					animalWelfare,
					soilHealth,
					waterReduction,
					organicLand,
					mask,
					null
				)
			}
}
	}

	override fun toJson(
		writer: JsonWriter,
		value_: SustainabilityForOrder?
	) {
		value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

	with(writer) {
		beginObject()
		name("orderId")
		stringAdapter.toJson(this, value_.orderId)
		name("climateChange")
		doubleAdapter.toJson(this, value_.climateChange)
		name("animalWelfare")
		doubleAdapter.toJson(this, value_.animalWelfare)
		name("soilHealth")
		doubleAdapter.toJson(this, value_.soilHealth)
		name("waterReduction")
		doubleAdapter.toJson(this, value_.waterReduction)
		name("organicLand")
		doubleAdapter.toJson(this, value_.organicLand)
		endObject()
	}

}

	/**
	 * 44 equals the length of the label string.
	 */
	override fun toString() = ViewUtils2.newBuilderWith(44, "GeneratedJsonAdapter(SustainabilityForOrder)")

}
