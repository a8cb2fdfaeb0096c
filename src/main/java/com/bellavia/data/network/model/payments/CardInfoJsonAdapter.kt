/*
 * Converts between JSON objects and CardInfo, reading all eight keys as optional. fromJson stores
 * each recognised key's value, skips unknown keys, and returns a CardInfo once the object closes.
 * An empty object {} therefore yields a CardInfo whose fields are all null. The nested exp object
 * is handed to whichever CardExpiration adapter the Moshi instance returns, so that adapter's own
 * checks apply whenever exp is present.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CardInfo>() {
    /**
     * Positions in this list decide the when branches in fromJson, where bin is 0 and masked is 7;
     * reordering the list without the branches would store values in the wrong fields.
     */
    val options: JsonReaderOptions =
        JsonReaderOptions.of("bin", "brand", "exp", "last4", "name", "billingZip", "token", "masked")
    /**
     * One String adapter serves all seven string fields.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bin")
    val expirationAdapter: JsonAdapter<CardExpiration?> =
        moshi.adapter(CardExpiration::class.java, emptySet(), "expiration")

    override fun fromJson(reader: JsonReader): CardInfo {
        reader.beginObject()
        var bin: String? = null
        var brand: String? = null
        var expiration: CardExpiration? = null
        var last4: String? = null
        var name: String? = null
        var billingZip: String? = null
        var token: String? = null
        var masked: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bin = this.stringAdapter.fromJson(reader)
                1 -> brand = this.stringAdapter.fromJson(reader)
                // An exception from the nested adapter is not caught here, so it aborts the whole
                // CardInfo decode.
                2 -> expiration = this.expirationAdapter.fromJson(reader)
                3 -> last4 = this.stringAdapter.fromJson(reader)
                4 -> name = this.stringAdapter.fromJson(reader)
                5 -> billingZip = this.stringAdapter.fromJson(reader)
                6 -> token = this.stringAdapter.fromJson(reader)
                7 -> masked = this.stringAdapter.fromJson(reader)
            }
        }

        // No field is required, so there is no missing-property check after the object closes, and
        // a repeated key keeps its last value.
        reader.endObject()
        return CardInfo(bin, brand, expiration, last4, name, billingZip, token, masked)
    }

    override fun toJson(writer: JsonWriter, value_: CardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Keys are written in the same order as the options list, with exp written by the same
            // nested adapter used for reading.
            writer.beginObject()
            writer.name("bin")
            this.stringAdapter.toJson(writer, value_.bin)
            writer.name("brand")
            this.stringAdapter.toJson(writer, value_.brand)
            writer.name("exp")
            this.expirationAdapter.toJson(writer, value_.expiration)
            writer.name("last4")
            this.stringAdapter.toJson(writer, value_.last4)
            writer.name("name")
            this.stringAdapter.toJson(writer, value_.name)
            writer.name("billingZip")
            this.stringAdapter.toJson(writer, value_.billingZip)
            writer.name("token")
            this.stringAdapter.toJson(writer, value_.token)
            writer.name("masked")
            this.stringAdapter.toJson(writer, value_.masked)
            writer.endObject()
        }
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("GeneratedJsonAdapter(")
        builder.append("CardInfo")
        builder.append(')')
        return builder.toString()
    }
}
