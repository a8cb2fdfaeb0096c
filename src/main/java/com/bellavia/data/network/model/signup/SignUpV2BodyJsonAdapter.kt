/*
 * Reads and writes SignUpV2Body as a JSON object. One nullable-string adapter is shared across the
 * seven text fields, and one boolean adapter across IsGuest and isAnonymous. fromJson records in a
 * bitmask which of the two defaulted booleans were present. Only when both were present does it
 * call the primary constructor; otherwise it reflectively uses the Kotlin default-argument
 * constructor, so absent flags take their false default. toJson writes each field under its JSON
 * key in declaration order.
 */
package com.bellavia.data.network.model.signup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignUpV2BodyJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpV2Body>() {

    /**
     * Cached default-argument constructor, found on the first input that lacks either flag. It is
     * volatile for cross-thread visibility, and concurrent first use may repeat the lookup.
     */
    @Volatile private var cachedConstructor: Constructor<SignUpV2Body>? = null

    /**
     * Positions here are the selectName indices matched in fromJson, so reordering this list
     * requires renumbering those cases. Keys are case-sensitive, so "IsAnonymous" would be skipped
     * as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "EmailAddress", "FirstName", "LastName", "Password", "PhoneNumber", "Country", "IsGuest", "isAnonymous", "DateOfBirth"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "emailAddress")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isGuest")

    override fun fromJson(reader: JsonReader): SignUpV2Body {
        var emailAddress: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var password: String? = null
        var phoneNumber: String? = null
        var country: String? = null
        var isGuest: Boolean? = false
        var isAnonymous: Boolean? = false
        var birthday: String? = null

        reader.beginObject()
        // Bit i stands for constructor parameter i: bit 6 is isGuest and bit 7 is isAnonymous, and
        // each is cleared when its key is read.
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
                    isGuest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGuest", "IsGuest", reader)
                    bitmask = bitmask and 0x40.inv() // 0xFFFFFFBF
                }
                7 -> {
                    // A JSON null for either flag throws a JsonDataException instead of keeping
                    // the false default.
                    isAnonymous = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAnonymous", "isAnonymous", reader)
                    bitmask = bitmask and 0x80.inv() // 0xFFFFFF7F
                }
                8 -> { birthday = nullableStringAdapter.fromJson(reader) }
            }
        }
        reader.endObject()

        // 0xC0.inv() is 0xFFFFFF3F, with both bits cleared. Example: {"IsGuest":true} alone leaves
        // 0xFFFFFFBF, so control goes to the reflective branch, where isAnonymous becomes false.
        if (bitmask == 0xC0.inv()) {
            return SignUpV2Body(
                emailAddress = emailAddress,
                firstName = firstName,
                lastName = lastName,
                password = password,
                phoneNumber = phoneNumber,
                country = country,
                isGuest = isGuest!!,
                isAnonymous = isAnonymous!!,
                birthday = birthday
            )
        } else {
            // Parameter types mirror declaration order, with birthday after the two booleans,
            // followed by the int mask and the marker. A mismatch makes getDeclaredConstructor
            // throw NoSuchMethodException.
            val localConstructor = cachedConstructor
                ?: SignUpV2Body::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }

            // A set bit 6 or 7 makes the constructor substitute false for the flag passed in. Set
            // bits for parameters without defaults have no effect, and the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                emailAddress, firstName, lastName,
                password, phoneNumber, country, isGuest, isAnonymous, birthday,
                bitmask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SignUpV2Body?) {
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
        writer.name("isAnonymous")
        booleanAdapter.toJson(writer, value.isAnonymous)
        writer.name("DateOfBirth")
        nullableStringAdapter.toJson(writer, value.birthday)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignUpV2Body)"
}
