/*
 * Converts PaymentProviderTokenResponse to and from a JSON object through Moshi. toJson writes the
 * five keys in options order and sends isSuccess through HashUtils.writeField. fromJson reads keys
 * in any order, skips unknown ones and builds the response directly. The model has no defaults, so
 * there is no mask or reflective constructor. The required isSuccess is held as a nullable
 * Boolean, and either its absence or a JSON null fails the read.
 */
package com.bellavia.data.network.model.payments

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class PaymentProviderTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentProviderTokenResponse>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "authCode",
        "card",
        "errorReason",
        "isSuccess",
        "paymentToken"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "authCode"
    )

    /**
     * Hands the nested card object to whatever adapter Moshi holds for CardInfo.
     */
    private val cardInfoAdapter: JsonAdapter<CardInfo?> = moshi.adapter(
        CardInfo::class.java,
        emptySet(),
        "card"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isSuccess"
    )

    /**
     * Refuses a null response instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PaymentProviderTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("authCode")
            stringAdapter.toJson(writer, value.authCode)
            writer.name("card")
            cardInfoAdapter.toJson(writer, value.card)
            writer.name("errorReason")
            stringAdapter.toJson(writer, value.errorReason)
            writer.name("isSuccess")
            // Writes the flag, then the name of the next field
            HashUtils.writeField(value.isSuccess, booleanAdapter, writer, "paymentToken")
            // Nothing writes a name just before this value, so it relies on HashUtils.writeField
            // having written the paymentToken key. That call's last argument must stay in step
            // with this field.
            stringAdapter.toJson(writer, value.paymentToken)
            writer.endObject()
        }
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(50, "GeneratedJsonAdapter(PaymentProviderTokenResponse)")

    override fun fromJson(reader: JsonReader): PaymentProviderTokenResponse {
        reader.beginObject()
        var authCode: String? = null
        var card: CardInfo? = null
        var errorReason: String? = null
        // Nullable here, unlike in the model, so null can mean the key never appeared. The check
        // after endObject plays the role a bit mask plays in the other adapters.
        var isSuccess: Boolean? = null
        var paymentToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> authCode = stringAdapter.fromJson(reader)
                1 -> card = cardInfoAdapter.fromJson(reader)
                2 -> errorReason = stringAdapter.fromJson(reader)
                3 -> {
                    val boolean = booleanAdapter.fromJson(reader)
                    if (boolean != null) {
                        isSuccess = boolean
                    } else {
                        // An explicit JSON null is reported here, during reading. A missing key is
                        // reported only after the object closes.
                        throw JsonUtil.unexpectedNull("isSuccess", "isSuccess", reader)
                    }
                }
                4 -> paymentToken = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only isSuccess is required; every other field may still be null when the response is
        // built.
        return if (isSuccess != null) {
            PaymentProviderTokenResponse(
                authCode,
                card,
                errorReason,
                isSuccess,
                paymentToken
            )
        } else {
            // Thrown after endObject, so the whole object has been consumed before the read fails.
            throw JsonUtil.missingProperty(
                "isSuccess",
                "isSuccess",
                reader
            )
        }
    }
}
