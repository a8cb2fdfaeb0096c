/*
 * Reads and writes SignUpBody as a JSON object keyed by its capitalized names. One nullable-string
 * adapter serves the six text fields and a boolean adapter serves IsGuest. fromJson uses a bitmask
 * to track whether IsGuest appeared. It calls the primary constructor when IsGuest is present, and
 * otherwise the Kotlin default-argument constructor found by reflection, so the declared default
 * applies. toJson writes each field under its JSON key in declaration order.
 */
package com.bellavia.data.network.model.signup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignUpBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpBody>() {

    /**
     * Default-argument constructor, looked up on first use and then reused. It is volatile so
     * other threads see the stored value, though concurrent first calls may each do the lookup.
     */
    @Volatile private var cachedConstructor: Constructor<SignUpBody>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "EmailAddress", "FirstName", "LastName", "Password", "PhoneNumber", "Country", "IsGuest"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "emailAddress")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isGuest")

    override fun fromJson(reader: JsonReader): SignUpBody {
        var emailAddress: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var password: String? = null
        var phoneNumber: String? = null
        var country: String? = null
        var isGuest: Boolean? = false

        reader.beginObject()
        // All bits set (-1) means every constructor parameter still takes its default. Bit 6
        // stands for isGuest, the seventh parameter, and is cleared once IsGuest is read.
        var bitmask = 0xFFFFFFFF.toInt()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { emailAddress = nullableStringAdapter.fromJson(reader) }
                1 -> { firstName = nullableStringAdapter.fromJson(reader) }
                2 -> { lastName = nullableStringAdapter.fromJson(reader) }
                3 -> { password = nullableStringAdapter.fromJson(reader) }
                4 -> { phoneNumber = nullableStringAdapter.fromJson(reader) }
                5 -> { country = nullableStringAdapter.fromJson(reader) }
                6 -> {
                    // A JSON null for IsGuest fails with a JsonDataException rather than falling
                    // back to false.
                    isGuest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGuest", "IsGuest", reader)
                    bitmask = bitmask and 0x40.inv() // 0xFFFFFFBF
                }
            }
        }
        reader.endObject()

        // Example: {"IsGuest":true} leaves 0xFFFFFFBF and takes this direct path, while {} leaves
        // 0xFFFFFFFF and takes the reflective path, where isGuest becomes false.
        if (bitmask == 0x40.inv()) {
            return SignUpBody(
                emailAddress = emailAddress,
                firstName = firstName,
                lastName = lastName,
                password = password,
                phoneNumber = phoneNumber,
                country = country,
                isGuest = isGuest!!
            )
        } else {
            // This constructor takes the seven fields, the int mask and a marker argument. Its
            // parameter types must match declaration order, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor = cachedConstructor
                ?: SignUpBody::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }

            // isGuest is passed as its initial false, but the constructor substitutes the default
            // because bit 6 is set. Set bits for parameters without defaults have no effect, and
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(
                emailAddress, firstName, lastName,
                password, phoneNumber, country, isGuest,
                bitmask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SignUpBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EmailAddress")
        nullableStringAdapter.toJson(writer, value.emailAddress)
        writer.name("FirstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("LastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("Password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("PhoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("Country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("IsGuest")
        booleanAdapter.toJson(writer, value.isGuest)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignUpBody)"
}
