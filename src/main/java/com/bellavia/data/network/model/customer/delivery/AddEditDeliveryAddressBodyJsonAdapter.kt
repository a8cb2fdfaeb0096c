/*
 * Converts AddEditDeliveryAddressBody to and from JSON with Moshi. One nullable String adapter
 * serves all twelve text fields, and one Boolean adapter serves the contactless flag. fromJson
 * reads each key, by its index in options, into a local variable and records in a bit mask whether
 * addressId appeared. It then builds the object with the primary constructor, or, when addressId
 * was absent, with the synthetic defaults constructor found by reflection and cached in
 * constructorRef. toJson writes the same thirteen keys in a fixed order.
 */
package com.bellavia.data.network.model.customer.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.io.IOException
import java.lang.reflect.Constructor

class AddEditDeliveryAddressBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddEditDeliveryAddressBody>() {
    /**
     * The order of these names fixes the indexes that selectName returns and that the when
     * branches in fromJson match, so adding or moving a name means renumbering those branches.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "addressId", "city", "companyName", "countryCode", "customerName",
        "name", "notes", "phoneNumber", "postalCode", "state",
        "streetAddress1", "streetAddress2", "contactlessDropoff"
    )

    /**
     * Both adapters are requested without qualifier annotations, and the last argument names the
     * property only for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "addressId")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "contactlessDelivery"
    )

    /**
     * Caches the reflective defaults constructor so later decodes skip the lookup. The volatile
     * write makes the cached value visible to other threads, and two racing threads may each look
     * it up before one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<AddEditDeliveryAddressBody>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AddEditDeliveryAddressBody {
        reader.beginObject()

        // Every field starts as null, so a key missing from the JSON leaves its property null
        // instead of raising an error.
        var addressId: String? = null
        var city: String? = null
        var companyName: String? = null
        var countryCode: String? = null
        var customerName: String? = null
        var name: String? = null
        var notes: String? = null
        var phoneNumber: String? = null
        var postalCode: String? = null
        var state: String? = null
        var streetAddress1: String? = null
        var streetAddress2: String? = null
        var contactlessDelivery: Boolean? = null
        // A set bit marks a parameter left to its default value.
        var mask = -1

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    addressId = stringAdapter.fromJson(reader)
                    // Clearing bit 0 records that addressId was supplied: -1 and -2 gives -2. No
                    // other branch touches the mask, since no other parameter has a default.
                    mask = mask and -2
                }
                1 -> city = stringAdapter.fromJson(reader)
                2 -> companyName = stringAdapter.fromJson(reader)
                3 -> countryCode = stringAdapter.fromJson(reader)
                4 -> customerName = stringAdapter.fromJson(reader)
                5 -> name = stringAdapter.fromJson(reader)
                6 -> notes = stringAdapter.fromJson(reader)
                7 -> phoneNumber = stringAdapter.fromJson(reader)
                8 -> postalCode = stringAdapter.fromJson(reader)
                9 -> state = stringAdapter.fromJson(reader)
                10 -> streetAddress1 = stringAdapter.fromJson(reader)
                11 -> streetAddress2 = stringAdapter.fromJson(reader)
                12 -> contactlessDelivery = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Example: input containing addressId leaves the mask at -2, so the plain constructor
        // runs. Input without it keeps the mask at -1 and takes the reflective path below, so the
        // declared default for addressId applies.
        if (mask == -2) {
            return AddEditDeliveryAddressBody(
                addressId, city, companyName, countryCode, customerName,
                name, notes, phoneNumber, postalCode, state,
                streetAddress1, streetAddress2, contactlessDelivery
            )
        }

        // The parameter list mirrors the Kotlin synthetic constructor: the thirteen property
        // types, then the Int mask, then the marker type. It must change whenever the data class's
        // parameters change.
        val ctor = constructorRef ?: AddEditDeliveryAddressBody::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Int::class.java, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }

        // The trailing null fills the marker parameter, and the mask tells the constructor which
        // arguments to replace with their defaults.
        return ctor.newInstance(
            addressId, city, companyName, countryCode, customerName,
            name, notes, phoneNumber, postalCode, state,
            streetAddress1, streetAddress2, contactlessDelivery, mask, null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AddEditDeliveryAddressBody?) {
        // A null value is rejected here, so writing nullable values needs this adapter wrapped
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each property is written under its JSON key in declaration order, and
        // contactlessDelivery goes out as contactlessDropoff to match the name fromJson reads.
        writer.name("addressId"); stringAdapter.toJson(writer, value.addressId)
        writer.name("city"); stringAdapter.toJson(writer, value.city)
        writer.name("companyName"); stringAdapter.toJson(writer, value.companyName)
        writer.name("countryCode"); stringAdapter.toJson(writer, value.countryCode)
        writer.name("customerName"); stringAdapter.toJson(writer, value.customerName)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("notes"); stringAdapter.toJson(writer, value.notes)
        writer.name("phoneNumber"); stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("postalCode"); stringAdapter.toJson(writer, value.postalCode)
        writer.name("state"); stringAdapter.toJson(writer, value.state)
        writer.name("streetAddress1"); stringAdapter.toJson(writer, value.streetAddress1)
        writer.name("streetAddress2"); stringAdapter.toJson(writer, value.streetAddress2)
        writer.name("contactlessDropoff"); booleanAdapter.toJson(writer, value.contactlessDelivery)
        writer.endObject()
    }

    /**
     * The description comes from ViewUtils2.newBuilderWith applied to the adapter's label.
     */
    override fun toString(): String =
        ViewUtils2.newBuilderWith(48, "GeneratedJsonAdapter(AddEditDeliveryAddressBody)")
}
