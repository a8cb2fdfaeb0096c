/*
 * Converts JSON objects to and from Donation with Moshi. Because no Donation parameter has a
 * default, fromJson needs no mask or reflection. It collects the three keys into locals, skips
 * unknown keys, and calls the constructor directly. toJson writes the three properties back under
 * the same names.
 */
package com.bellavia.data.network.model.order.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class DonationJsonAdapter(moshi: Moshi) : JsonAdapter<Donation>() {

    private val options: JsonReaderOptions = JsonReaderOptions.of("charitableCampaignId", "donationAmount", "donationType")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "charitableCampaignId")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "donationAmount")

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(Donation)")
    }

    override fun fromJson(reader: JsonReader): Donation? {
        reader.beginObject()

        var charitableCampaignId: String? = null
        var donationAmount: Double? = null
        var donationType: String? = null

        // Missing keys stay null and a repeated key keeps its last value. Each branch only
        // assigns, so no continue is needed.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown name and its value are skipped together, so the next selectName
                    // sees a key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> charitableCampaignId = this.stringAdapter.fromJson(reader)
                1 -> donationAmount = this.doubleAdapter.fromJson(reader)
                2 -> donationType = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return Donation(charitableCampaignId, donationAmount, donationType)
    }

    override fun toJson(writer: JsonWriter, value: Donation?) {
        // A null Donation throws instead of writing null; null properties go to their adapters
        // unchanged.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("charitableCampaignId")
        this.stringAdapter.toJson(writer, value.charitableCampaignId)
        writer.name("donationAmount")
        this.doubleAdapter.toJson(writer, value.donationAmount)
        writer.name("donationType")
        this.stringAdapter.toJson(writer, value.donationType)
        writer.endObject()
    }
}
