/*
 * Reads and writes RestaurantSearchBody as a JSON object with Moshi. fromJson matches field names
 * by index against a fixed table and records in a bitmask which defaulted properties appeared. It
 * then calls the primary constructor directly when all of them appeared, or otherwise calls the
 * reflective synthetic constructor so Kotlin fills in the declared defaults. toJson writes the
 * properties back through the same delegate adapters. The delegates are built once from the Moshi
 * instance and reused on every call.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class RestaurantSearchBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RestaurantSearchBody>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson; an unknown name yields -1.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "embeds", "pageSize", "orderBy", "radius",
        "latitude", "longitude", "postalCodes", "pageIndex",
        "conceptIds", "restaurantStatuses"
    )

    private val embedsAdapter: JsonAdapter<RestaurantSearchEmbeds> =
        moshi.adapter(RestaurantSearchEmbeds::class.java, emptySet(), "embeds")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "pageSize")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderBy")
    /**
     * Delegates are shared by type: this Int? adapter serves radius and pageIndex, the Double? one
     * serves both coordinates, and the list adapter serves all three string lists.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "radius")
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "postalCodes")
    /**
     * Filled after the first reflective lookup; threads racing here may each look the constructor
     * up, and each stores an equivalent one.
     */
    @Volatile private var constructorRef: Constructor<RestaurantSearchBody>? = null

    override fun fromJson(reader: JsonReader): RestaurantSearchBody {
        reader.beginObject()
        var embeds: RestaurantSearchEmbeds? = null
        var pageSize: Int? = null
        var orderBy: String? = null
        var radius: Int? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var postalCodes: List<String>? = null
        var pageIndex: Int? = null
        var conceptIds: List<String>? = null
        var restaurantStatuses: List<String>? = null
        // Starts with every bit set; each defaulted property clears its own bit when read, from
        // radius at bit 3 to restaurantStatuses at bit 9, and a bit still set tells the synthetic
        // constructor to use that parameter's default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null for a required or list property throws at once, whereas an
                // absent one is reported after the loop as a missing property.
                0 -> embeds = embedsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("embeds", "embeds", reader)
                1 -> pageSize = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pageSize", "pageSize", reader)
                2 -> orderBy = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderBy", "orderBy", reader)
                // Nullable properties accept an explicit null and still clear their bit, which
                // yields the same value as the default would.
                3 -> { radius = nullableIntAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { latitude = doubleAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { longitude = doubleAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { postalCodes = stringListAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("postalCodes", "postalCodes", reader); mask = mask and 0x40.inv() }
                7 -> { pageIndex = nullableIntAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { conceptIds = stringListAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("conceptIds", "conceptIds", reader); mask = mask and 0x100.inv() }
                9 -> { restaurantStatuses = stringListAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("restaurantStatuses", "restaurantStatuses", reader); mask = mask and 0x200.inv() }
                else -> Unit
            }
        }
        // Clearing bits 3 to 9 (0x3F8, which is 1016) from -1 leaves -1017; if only radius is
        // absent, bit 3 stays set, mask is -1009, and the reflective path is taken.
        reader.endObject()
        // Every optional property was present, so no defaults are needed.
        if (mask == -1017) {
            // Each list's bit is cleared only after a non-null read, so the non-null assertions
            // below hold whenever mask equals -1017.
            return RestaurantSearchBody(
                embeds = embeds ?: throw JsonUtil.missingProperty("embeds", "embeds", reader),
                pageSize = pageSize ?: throw JsonUtil.missingProperty("pageSize", "pageSize", reader),
                orderBy = orderBy ?: throw JsonUtil.missingProperty("orderBy", "orderBy", reader),
                radius = radius,
                latitude = latitude,
                longitude = longitude,
                postalCodes = postalCodes!!,
                pageIndex = pageIndex,
                conceptIds = conceptIds!!,
                restaurantStatuses = restaurantStatuses!!
            )
        } else {
            var ctor = constructorRef
            if (ctor == null) {
                // The synthetic constructor takes the ten properties, then the Int mask, then a
                // DefaultConstructorMarker parameter, which is passed as null.
                ctor = RestaurantSearchBody::class.java.getDeclaredConstructor(
                    RestaurantSearchEmbeds::class.java, Int::class.javaPrimitiveType!!, String::class.java,
                    Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    List::class.java, Int::class.javaObjectType, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType!!, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            // Required values are still checked here, because their bits 0 to 2 are never cleared
            // and have no defaults to fall back on, so their absence must raise missingProperty.
            val args = arrayOf(
                embeds ?: throw JsonUtil.missingProperty("embeds", "embeds", reader),
                pageSize ?: throw JsonUtil.missingProperty("pageSize", "pageSize", reader),
                orderBy ?: throw JsonUtil.missingProperty("orderBy", "orderBy", reader),
                radius, latitude, longitude, postalCodes, pageIndex, conceptIds, restaurantStatuses,
                mask, null
            )
            // Absent defaulted properties arrive as null and are replaced inside the constructor
            // according to the mask.
            return ctor!!.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value: RestaurantSearchBody?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Properties are emitted in declaration order using the same delegates that fromJson reads
        // with.
        writer.name("embeds"); embedsAdapter.toJson(writer, value.embeds)
        writer.name("pageSize"); ViewUtils2.writeField(value.pageSize, intAdapter, writer, "orderBy")
        stringAdapter.toJson(writer, value.orderBy)
        writer.name("radius"); nullableIntAdapter.toJson(writer, value.radius)
        writer.name("latitude"); doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude"); doubleAdapter.toJson(writer, value.longitude)
        writer.name("postalCodes"); stringListAdapter.toJson(writer, value.postalCodes)
        writer.name("pageIndex"); nullableIntAdapter.toJson(writer, value.pageIndex)
        writer.name("conceptIds"); stringListAdapter.toJson(writer, value.conceptIds)
        writer.name("restaurantStatuses"); stringListAdapter.toJson(writer, value.restaurantStatuses)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(42, "GeneratedJsonAdapter(RestaurantSearchBody)")
}
