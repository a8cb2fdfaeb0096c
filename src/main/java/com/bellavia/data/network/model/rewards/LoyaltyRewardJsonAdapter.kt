/*
 * Parses and writes LoyaltyReward objects, where PromotionCode and PromotionName are both required
 * strings mapped onto rewardCode and name. A single String adapter serves both keys. Values
 * collect in nullable locals while keys are read in any order, and the object is built only after
 * the closing brace, where any key still missing throws.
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

class LoyaltyRewardJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyReward>() {

    /**
     * Index 0 is PromotionCode and index 1 is PromotionName, matching the when branches in
     * fromJson.
     */
    @JvmField
    val options: JsonReaderOptions = JsonReaderOptions.of(
        "PromotionCode",
        "PromotionName"
    )

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rewardCode")

    override fun toString(): String  = ViewUtils2.newBuilderWith(35,
        "GeneratedJsonAdapter(LoyaltyReward)"
    )

    override fun fromJson(reader: JsonReader): LoyaltyReward {
        var rewardCode: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rewardCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardCode", "PromotionCode", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "PromotionName", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object missing both keys reports PromotionCode
        // first.
        return LoyaltyReward(
            rewardCode = rewardCode ?: throw Util.missingProperty("rewardCode", "PromotionCode", reader),
            name = name ?: throw Util.missingProperty("name", "PromotionName", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LoyaltyReward?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are always written in this order, whatever order they were read in.
        writer.name("PromotionCode")
        stringAdapter.toJson(writer, value.rewardCode)
        writer.name("PromotionName")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
