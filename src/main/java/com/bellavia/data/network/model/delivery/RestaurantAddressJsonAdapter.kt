/*
 * Reads and writes RestaurantAddress as a JSON object through Moshi, using the JSON key names
 * rather than the Kotlin property names. Only restaurantId is required; the ten other properties
 * are nullable strings that share one string adapter for both reading and writing. fromJson
 * gathers values into locals and builds the address after the object closes. toJson writes every
 * key in a fixed order, with ViewUtils2.writeField emitting the locality key after restaurantId.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class RestaurantAddressJsonAdapter(moshi: Moshi) : JsonAdapter<RestaurantAddress>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is restaurantId, 1 is locality
     * (stored as city), and so on up to 10 for placeProvider.
     */
    private val options = JsonReaderOptions.of("restaurantId", "locality", "countryCode", "addressLine1", "addressLine2", "administrativeArea", "postalCode", "phoneNumber", "instructions", "placeId", "placeProvider")

    private val restaurantIdAdapter = moshi.adapter<Int?>(Int::class.javaPrimitiveType!!, emptySet(), "restaurantId")
    /**
     * Despite its name, this adapter serves every String? property, not only city.
     */
    private val cityAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "city")

    override fun fromJson(reader: JsonReader): RestaurantAddress {
        reader.beginObject()

        var restaurantId: Int? = null
        var city: String? = null
        var countryCode: String? = null
        var line1: String? = null
        var line2: String? = null
        var administrativeArea: String? = null
        var zipCode: String? = null
        var phoneNumber: String? = null
        var instructions: String? = null
        var placeId: String? = null
        var placeProvider: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    restaurantId = restaurantIdAdapter.fromJson(reader)
                    // A JSON null for restaurantId fails here, while an absent key fails later,
                    // when the address is built.
                    if (restaurantId == null) throw JsonUtil.unexpectedNull("restaurantId", "restaurantId", reader)
                }
                // The string properties accept null or absence without complaint and keep the last
                // value if a key repeats.
                1 -> city = cityAdapter.fromJson(reader)
                2 -> countryCode = cityAdapter.fromJson(reader)
                3 -> line1 = cityAdapter.fromJson(reader)
                4 -> line2 = cityAdapter.fromJson(reader)
                5 -> administrativeArea = cityAdapter.fromJson(reader)
                6 -> zipCode = cityAdapter.fromJson(reader)
                7 -> phoneNumber = cityAdapter.fromJson(reader)
                8 -> instructions = cityAdapter.fromJson(reader)
                9 -> placeId = cityAdapter.fromJson(reader)
                10 -> placeProvider = cityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"locality":"Rome"} leaves restaurantId null and throws missingProperty,
        // whereas {"restaurantId":7} yields an address whose other fields are all null.
        return RestaurantAddress(
            restaurantId = restaurantId ?: throw JsonUtil.missingProperty("restaurantId", "restaurantId", reader),
            city = city,
            countryCode = countryCode,
            line1 = line1,
            line2 = line2,
            administrativeArea = administrativeArea,
            zipCode = zipCode,
            phoneNumber = phoneNumber,
            instructions = instructions,
            placeId = placeId,
            placeProvider = placeProvider
        )
    }

    override fun toJson(writer: JsonWriter, value_: RestaurantAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("restaurantId")
        // Writes the restaurant id, then the name of the following "locality" property
        ViewUtils2.writeField(value_.restaurantId, restaurantIdAdapter, writer, "locality")

        // The locality key was already written by writeField, so only the value follows; a name
        // call here would give two names in a row.
        cityAdapter.toJson(writer, value_.city)

        writer.name("countryCode")
        this.cityAdapter.toJson(writer, value_.countryCode)

        writer.name("addressLine1")
        this.cityAdapter.toJson(writer, value_.line1)

        writer.name("addressLine2")
        this.cityAdapter.toJson(writer, value_.line2)

        writer.name("administrativeArea")
        this.cityAdapter.toJson(writer, value_.administrativeArea)

        // zipCode is written under postalCode, matching the key that fromJson reads.
        writer.name("postalCode")
        this.cityAdapter.toJson(writer, value_.zipCode)

        writer.name("phoneNumber")
        this.cityAdapter.toJson(writer, value_.phoneNumber)

        writer.name("instructions")
        this.cityAdapter.toJson(writer, value_.instructions)

        writer.name("placeId")
        this.cityAdapter.toJson(writer, value_.placeId)

        writer.name("placeProvider")
        this.cityAdapter.toJson(writer, value_.placeProvider)

        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(39, "GeneratedJsonAdapter(RestaurantAddress)")
}
