/*
 * Converts DropOffAddress to and from JSON, using a single String adapter for all eight optional
 * fields. fromJson matches keys by index and skips unknown ones. It builds the address with no
 * required-field checks, so even an empty object yields an address of all nulls. toJson calls name
 * for all eight keys in options order and passes null values through the same adapter.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class DropOffAddressJsonAdapter(moshi: Moshi) : JsonAdapter<DropOffAddress>() {
    val options: JsonReaderOptions = JsonReaderOptions.of("locality", "countryCode", "addressLine1", "addressLine2", "administrativeArea", "postalCode", "phoneNumber", "instructions")
    /**
     * This adapter is typed as nullable because every field is optional; reading a JSON null
     * returns null instead of failing.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "locality")

    override fun fromJson(reader: JsonReader): DropOffAddress {
        reader.beginObject()
        var locality: String? = null
        var countryCode: String? = null
        var addressLine1: String? = null
        var addressLine2: String? = null
        var administrativeArea: String? = null
        var postalCode: String? = null
        var phoneNumber: String? = null
        var instructions: String? = null

        while (reader.hasNext()) {
            val selectedIndex = reader.selectName(options)
            when (selectedIndex) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { locality = stringAdapter.fromJson(reader) }
                1 -> { countryCode = stringAdapter.fromJson(reader) }
                2 -> { addressLine1 = stringAdapter.fromJson(reader) }
                3 -> { addressLine2 = stringAdapter.fromJson(reader) }
                4 -> { administrativeArea = stringAdapter.fromJson(reader) }
                5 -> { postalCode = stringAdapter.fromJson(reader) }
                6 -> { phoneNumber = stringAdapter.fromJson(reader) }
                7 -> { instructions = stringAdapter.fromJson(reader) }
            }
        }
        reader.endObject()

        // Nothing is validated before construction, so {} gives an address whose eight fields are
        // all null.
        return DropOffAddress(locality, countryCode, addressLine1, addressLine2, administrativeArea, postalCode, phoneNumber, instructions)
    }

    override fun toJson(writer: JsonWriter, address: DropOffAddress?) {
        if (address == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locality")
        // When a field is null, whether its key appears in the output depends on the writer's
        // serializeNulls setting.
        stringAdapter.toJson(writer, address.locality)
        writer.name("countryCode")
        stringAdapter.toJson(writer, address.countryCode)
        writer.name("addressLine1")
        stringAdapter.toJson(writer, address.addressLine1)
        writer.name("addressLine2")
        stringAdapter.toJson(writer, address.addressLine2)
        writer.name("administrativeArea")
        stringAdapter.toJson(writer, address.administrativeArea)
        writer.name("postalCode")
        stringAdapter.toJson(writer, address.postalCode)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, address.phoneNumber)
        writer.name("instructions")
        stringAdapter.toJson(writer, address.instructions)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 equals the length of the label string.
        return ViewUtils2.newBuilderWith(36, "GeneratedJsonAdapter(DropOffAddress)")
    }
}
