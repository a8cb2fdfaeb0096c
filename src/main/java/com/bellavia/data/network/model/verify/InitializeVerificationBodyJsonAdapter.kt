/*
 * Converts InitializeVerificationBody to and from JSON with Moshi for the keys "email",
 * "phoneNumber" and "password". No field is checked here. A missing key and an explicit null both
 * leave that field null, and keys it does not know are skipped. toJson writes all three names in
 * the same fixed order and throws only when the body itself is null.
 */
package com.bellavia.data.network.model.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class InitializeVerificationBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<InitializeVerificationBody>() {
    /**
     * selectName yields 0, 1 or 2 in this order, or -1 for any key not listed.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("email", "phoneNumber", "password")

    /**
     * The adapter is typed as nullable, so a JSON null comes back as null and does not throw.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    public override fun fromJson(reader: JsonReader): InitializeVerificationBody {
        reader.beginObject()

        var email: String? = null
        var phoneNumber: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> email = stringAdapter.fromJson(reader)
                1 -> phoneNumber = stringAdapter.fromJson(reader)
                // If a key repeats, the last value read wins.
                2 -> password = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InitializeVerificationBody(
            email = email,
            phoneNumber = phoneNumber,
            password = password
        )
    }

    public override fun toJson(writer: JsonWriter, value: InitializeVerificationBody?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    public override fun toString(): String = ViewUtils2.newBuilderWith(48, "GeneratedJsonAdapter(InitializeVerificationBody)")
}
