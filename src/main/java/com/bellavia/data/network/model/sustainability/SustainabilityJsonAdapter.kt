/*
 * Converts the top-level Sustainability object to and from JSON, passing the order and history
 * values to adapters that Moshi supplies for those nested types.
 */
package com.bellavia.data.network.model.sustainability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class SustainabilityJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Sustainability>() {
	/**
	 * Indexes 0 and 1 match the branches of the when in fromJson.
	 */
	private val options = JsonReaderOptions.of("order", "history")

	private val nullableSustainabilityForOrderAdapter = moshi.adapter<SustainabilityForOrder?>(
		SustainabilityForOrder::class.java,
		emptySet(),
		"order"
	)

	private val nullableSustainabilityHistoryAdapter = moshi.adapter<SustainabilityHistory?>(
		SustainabilityHistory::class.java,
		emptySet(),
		"history"
	)


	/**
	 * Missing keys leave order or history null, unknown keys are skipped, and a repeated key keeps
	 * its last value; the result itself is never null.
	 */
	override fun fromJson(reader: JsonReader): Sustainability {

		var order: SustainabilityForOrder? = null
		var history: SustainabilityHistory? = null

		return reader.run {
			beginObject()
			while (hasNext()) {
				when (selectName(options)) {
					-1 -> {
						skipName()
						skipValue()
					}

					0 -> order = nullableSustainabilityForOrderAdapter.fromJson(this)
					1 -> history = nullableSustainabilityHistoryAdapter.fromJson(this)
				}
			}
			endObject()
			Sustainability(order = order, history = history)
		}
	}

	/**
	 * Both keys are written every time, and each nested value goes through its adapter even when
	 * it is null.
	 */
	override fun toJson(
		writer: JsonWriter,
		value_: Sustainability?
	) {
		val value = value_ ?: throw NullPointerException(
			"value_ was null! Wrap in .nullSafe() to write nullable values."
		)
		with(writer) {
			beginObject()
			name("order")
			nullableSustainabilityForOrderAdapter.toJson(this, value.order)
			name("history")
			nullableSustainabilityHistoryAdapter.toJson(this, value.history)
			endObject()
		}
	}

	override fun toString(): String {
		// 36 equals the length of the label string.
		return ViewUtils2.newBuilderWith(36, "GeneratedJsonAdapter(Sustainability)")
	}
}
