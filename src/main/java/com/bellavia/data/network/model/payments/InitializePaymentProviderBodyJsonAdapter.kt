/*
 * Converts InitializePaymentProviderBody to and from JSON objects for Moshi. Names are matched
 * against one precomputed options table, and the position of each name picks a branch in fromJson.
 * Five typed delegate adapters, taken once from the Moshi instance, read and write the values.
 * fromJson gathers the fields into local variables and builds the body after the object closes,
 * and toJson writes all eight keys back in a fixed order.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class InitializePaymentProviderBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InitializePaymentProviderBody>() {
    /**
     * A name's position in this list is the index selectName returns, so the order must match
     * branches 0 to 7 in fromJson; any name not listed yields -1.
     */
    private val options: JsonReaderOptions =
        JsonReaderOptions.of(
            "formType",
            "lang",
            "amount",
            "restaurantId",
            "token",
            "shouldAuthorizeAmount",
            "shouldPersist",
            "redirectUrl",
        )

    /**
     * Also used for restaurantId. In the same way the string adapter serves lang and redirectUrl
     * and the boolean adapter serves both flags, so the last argument names only the first
     * property that uses each adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "formType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lang")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "token")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldAuthorizeAmount")

    override fun toString(): String =
        ViewUtils2.newBuilderWith(51, "GeneratedJsonAdapter(InitializePaymentProviderBody)")

    /**
     * Each field starts as null and is set only when its key appears, so an absent key leaves null
     * in the result and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): InitializePaymentProviderBody {
        var formType: Int? = null
        var lang: String? = null
        var amount: Double? = null
        var restaurantId: Int? = null
        var token: Long? = null
        var shouldAuthorizeAmount: Boolean? = null
        var shouldPersist: Boolean? = null
        var redirectUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formType = nullableIntAdapter.fromJson(reader)
                1 -> lang = nullableStringAdapter.fromJson(reader)
                2 -> amount = nullableDoubleAdapter.fromJson(reader)
                3 -> restaurantId = nullableIntAdapter.fromJson(reader)
                4 -> token = nullableLongAdapter.fromJson(reader)
                5 -> shouldAuthorizeAmount = nullableBooleanAdapter.fromJson(reader)
                6 -> shouldPersist = nullableBooleanAdapter.fromJson(reader)
                7 -> redirectUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown pair needs both skips: skipName consumes the name and skipValue
                    // the whole value, nested objects included, so the next hasNext sees the
                    // following pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the reader leaves the object, and the body is constructed only
        // after every pair has been consumed.
        reader.endObject()

        return InitializePaymentProviderBody(
            formType = formType,
            lang = lang,
            amount = amount,
            restaurantId = restaurantId,
            token = token,
            shouldAuthorizeAmount = shouldAuthorizeAmount,
            shouldPersist = shouldPersist,
            redirectUrl = redirectUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InitializePaymentProviderBody?) {
        // A null body is rejected rather than written as JSON null; callers who want null output
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every key is written in options order even when its value is null, so whether a null
            // pair shows up in the output depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("formType")
            nullableIntAdapter.toJson(writer, value_.formType)

            writer.name("lang")
            nullableStringAdapter.toJson(writer, value_.lang)

            writer.name("amount")
            nullableDoubleAdapter.toJson(writer, value_.amount)

            writer.name("restaurantId")
            nullableIntAdapter.toJson(writer, value_.restaurantId)

            writer.name("token")
            nullableLongAdapter.toJson(writer, value_.token)

            writer.name("shouldAuthorizeAmount")
            nullableBooleanAdapter.toJson(writer, value_.shouldAuthorizeAmount)

            writer.name("shouldPersist")
            nullableBooleanAdapter.toJson(writer, value_.shouldPersist)

            writer.name("redirectUrl")
            nullableStringAdapter.toJson(writer, value_.redirectUrl)

            writer.endObject()
        }
    }
}
