/*
 * Handles AddRewardResponse the same way as the request body adapter. One required PromotionCode
 * string maps onto rewardCode, unknown keys are skipped, and the object is built only once the
 * whole JSON object has been consumed.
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

class AddRewardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddRewardResponse>() {

    @JvmField
    val options: JsonReaderOptions = JsonReaderOptions.of(
        "PromotionCode"
    )

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rewardCode")

    override fun toString(): String = ViewUtils2.newBuilderWith(39,
        "GeneratedJsonAdapter(AddRewardResponse)"
    )
    override fun fromJson(reader: JsonReader): AddRewardResponse {
        var rewardCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for PromotionCode and -1 for anything else; for
            // {"PromotionCode":"ABC","extra":1} the extra pair is skipped and rewardCode ends up
            // as "ABC".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rewardCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardCode", "PromotionCode", reader)
            }
        }
        reader.endObject()
        // Null here means the key never appeared, so missingProperty is thrown instead of passing
        // null to the non-null constructor parameter.
        return AddRewardResponse(
            rewardCode = rewardCode ?: throw Util.missingProperty("rewardCode", "PromotionCode", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AddRewardResponse?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("PromotionCode")
        stringAdapter.toJson(writer, value.rewardCode)
        writer.endObject()
    }
}
