/*
 * Reads and writes RestaurantSearchResponse as an object whose only key, "data", holds a list of
 * Restaurant. Each element is handed to whatever adapter Moshi supplies for Restaurant. fromJson
 * keeps a one-bit mask showing whether "data" arrived, and that mask picks the direct or the
 * reflective constructor.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class RestaurantSearchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RestaurantSearchResponse>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("data")

    private val restaurantsAdapter: JsonAdapter<List<Restaurant>> = moshi.adapter(Types.newParameterizedType(List::class.java, Restaurant::class.java), emptySet(), "restaurants")

    @Volatile
    private var constructorRef: Constructor<RestaurantSearchResponse>? = null

    override fun fromJson(reader: JsonReader): RestaurantSearchResponse {
        var mask0 = -1
        var restaurants: List<Restaurant>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data fails here, naming both restaurants and data in the error;
                // it never becomes an empty list.
                0 -> { restaurants = restaurantsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("restaurants", "data", reader); mask0 = mask0 and 0x1.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // -0x2 means bit 0x1 was cleared, so data was present. When data is missing, mask0 stays
        // -1, and the reflective call lets the constructor apply its emptyList default.
        return if (mask0 == -0x2) {
            // All parameters
            RestaurantSearchResponse(restaurants!!)
        } else {
            // Reflective
            val localConstructor = constructorRef ?: RestaurantSearchResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The constructor is cached after the first reflective build; concurrent first calls
            // may each look it up and store an equivalent constructor.
            localConstructor.newInstance(restaurants, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RestaurantSearchResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data") ; restaurantsAdapter.toJson(writer, value.restaurants)
        writer.endObject()
    }

    /**
     * 46 is 21 for the prefix, 24 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("RestaurantSearchResponse").append(')') }
}
