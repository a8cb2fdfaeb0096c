/*
 * Converts SustainabilityHistory to and from JSON with Moshi. fromJson decodes numOfOrders with an
 * int adapter and the five scores with one double adapter, clearing mask bits 0 to 5 as each value
 * is read. It builds the object directly when all six values arrived, and otherwise uses a cached
 * reflective defaults constructor. toJson writes the six keys in declaration order, partly through
 * a helper.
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

class SustainabilityHistoryJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SustainabilityHistory>() {
	/**
	 * selectName returns these positions, and each position also equals that property's mask bit.
	 */
	private val options = JsonReaderOptions.of(
		"numOfOrders", "climateChange", "animalWelfare", "soilHealth",
		"waterReduction", "organicLand"
	)

	private val intAdapter = moshi.adapter<Int?>(
		Int::class.javaPrimitiveType!!,
		emptySet(),
		"numOfOrders"
	)

	private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaPrimitiveType!!, emptySet(), "climateChange")


	/**
	 * Cached across calls and threads; if threads race on first use, each may look the constructor
	 * up and store it.
	 */
	@Volatile
	private var constructorRef: Constructor<SustainabilityHistory>? = null

	/**
	 * Unlike the order model, every property here has a default, so all six bits take part,
	 * including bit 0 for numOfOrders.
	 */
	override fun fromJson(reader: JsonReader): SustainabilityHistory? {

		// Each cleared bit marks a property that was present in the JSON
		var mask: Int = -1

		return reader.run {
			beginObject()
			var numOfOrders: Int = 0
			var climateChange: Double = 0.0
			var animalWelfare: Double = 0.0
			var soilHealth: Double = 0.0
			var waterReduction: Double = 0.0
			var organicLand: Double = 0.0
			while (hasNext()) {
				when (selectName(options)) {
					-1 -> {
						// Unknown keys are skipped by name and value, since selectName does not
						// consume a name it cannot match.
						skipName()
						skipValue()
					}

					0 -> {
						// A null result becomes a JsonDataException from unexpectedNull; a
						// repeated key overwrites the earlier count.
						numOfOrders = intAdapter.fromJson(reader)
							?: throw JsonUtil.unexpectedNull("numOfOrders", "numOfOrders", reader)
						mask = mask and 1.inv()
					}

					1 -> {
						climateChange = doubleAdapter.fromJson(reader)
							?: throw JsonUtil.unexpectedNull(
								"climateChange",
								"climateChange",
								reader
							)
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
			if (mask == -64) {
				// -64 is -1 with the low six bits (0x3F) cleared, so every value here came from
				// the JSON.
				SustainabilityHistory(
					numOfOrders = numOfOrders,
					climateChange = climateChange,
					animalWelfare = animalWelfare,
					soilHealth = soilHealth,
					waterReduction = waterReduction,
					organicLand = organicLand
				)
			} else {

				// Defaults constructor fills in the properties missing from the mask
				val localConstructor: Constructor<SustainabilityHistory> = constructorRef
					?: SustainabilityHistory::class.java.getDeclaredConstructor(
						Int::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						Double::class.javaPrimitiveType,
						Int::class.javaPrimitiveType,
						JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
					)
						.also { constructorRef = it }
				// Example: JSON holding only numOfOrders and soilHealth gives mask -1 & ~1 & ~8 =
				// -10; the still-set bits make the constructor use defaults for the other four
				// doubles, and null fills the marker parameter.
				localConstructor.newInstance(
					numOfOrders,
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
		value_: SustainabilityHistory?
	) {
		val value: SustainabilityHistory = value_ ?: throw NullPointerException(
			"value_ was null! Wrap in .nullSafe() to write nullable values."
		)

	with(writer) {
		beginObject()
		name("numOfOrders")
		// Writes numOfOrders, then the name of the next property
		ViewUtils2.writeField(value.numOfOrders, intAdapter, writer, "climateChange")
		// This value is written without its own name() call, so it depends on the writeField call
		// above having written the climateChange name.
		doubleAdapter.toJson(this, value.climateChange)
		name("animalWelfare")
		doubleAdapter.toJson(this, value.animalWelfare)
		name("soilHealth")
		doubleAdapter.toJson(this, value.soilHealth)
		name("waterReduction")
		doubleAdapter.toJson(this, value.waterReduction)
		name("organicLand")
		doubleAdapter.toJson(this, value.organicLand)
		endObject()
	}
}

	override fun toString(): String {
		// 43 equals the length of the label string.
		return ViewUtils2.newBuilderWith(43, "GeneratedJsonAdapter(SustainabilityHistory)")
	}
}
