/*
 * Converts PaymentProviderPaymentType to and from a JSON object of type, name and text strings,
 * using one shared String? adapter. Every property is nullable with no default, so fromJson needs
 * no mask or reflection. Absent keys stay null, and the data-class constructor is called directly.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class PaymentProviderPaymentTypeJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentProviderPaymentType>() {
    /**
     * selectName returns 0, 1 or 2 by position here, and the when branches in fromJson test
     * exactly those numbers.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "type",
        "name",
        "text"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * A null value throws instead of being written as JSON null. Keys go out in the same order as
     * the options.
     */
    override fun toJson(writer: JsonWriter, value: PaymentProviderPaymentType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("text")
            stringAdapter.toJson(writer, value.text)
            writer.endObject()
        }
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(48, "GeneratedJsonAdapter(PaymentProviderPaymentType)")

    override fun fromJson(reader: JsonReader): PaymentProviderPaymentType {
        reader.beginObject()
        var type: String? = null
        var name: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the unknown name is still unread, so the name is skipped first and
                    // then its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key repeated in the input has left only its last value in these locals.
        return PaymentProviderPaymentType(type, name, text)
    }
}
