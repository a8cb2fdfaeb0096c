/*
 * Reads and writes AddRewardBody as a JSON object with one required PromotionCode key, mapped onto
 * the rewardCode property. Parsing collects the value in a nullable local and builds the object
 * only after endObject, so both a JSON null and an absent key are reported as data errors.
 */
package com.bellavia.data.network.model.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.bellavia.ViewUtils2
import java.io.IOException

class AddRewardBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddRewardBody>() {

    @JvmField
    val options: JsonReaderOptions = JsonReaderOptions.of(
        "PromotionCode"
    )

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rewardCode")

    override fun toString(): String = ViewUtils2.newBuilderWith(35,
        "GeneratedJsonAdapter(AddRewardBody)"
    )

    override fun fromJson(reader: JsonReader): AddRewardBody {
        var rewardCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for PromotionCode fails immediately with unexpectedNull, which
                // names both the property and the JSON key.
                0 -> rewardCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardCode", "PromotionCode", reader)
            }
        }
        reader.endObject()
        return AddRewardBody(
            rewardCode = rewardCode ?: throw Util.missingProperty("rewardCode", "PromotionCode", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AddRewardBody?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("PromotionCode")
        stringAdapter.toJson(writer, value.rewardCode)
        writer.endObject()
    }
}
