/*
 * Converts Mobile values to and from a JSON object with the single key mobilePageDetails, whose
 * value is passed to the MobilePageDetails adapter taken from Moshi. fromJson marks in a mask
 * whether that key appeared. If it did, the public constructor is called. If it did not, the
 * reflectively found defaults constructor is used, so Mobile's own default applies. toJson always
 * writes the key, even when the value is null.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Adapter responsible for serialization and deserialization of [Mobile] objects.
 */
class MobileJsonAdapter(moshi: Moshi) : JsonAdapter<Mobile>() {
    /**
     * Only one name is matched, so selectName returns 0 for mobilePageDetails and -1 for anything
     * else.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("mobilePageDetails")


    // Delegate adapter obtained from Moshi
    private val mobilePageDetailsAdapter: JsonAdapter<MobilePageDetails> = moshi.adapter(
        MobilePageDetails::class.java,
        setOf(),
        "mobilePageDetails"
    )

    // Lazy, cached Constructor<T> used when default values are needed
    @Volatile
    private var constructorCache: Constructor<Mobile>? = null

    // Reads json stream and returns object
    override fun fromJson(reader: JsonReader): Mobile {
        var mobilePageDetails: MobilePageDetails? = null
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobilePageDetails = mobilePageDetailsAdapter.fromJson(reader)
                    // Setting -2 has the same effect as clearing bit 0 of -1, the one bit used for
                    // the only parameter.
                    mask = -2
                }

                -1 -> {
                    // Keys other than mobilePageDetails are dropped together with their values and
                    // are never reported as errors.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        reader.endObject()
        // -2 means the key was seen, even with a JSON null value, so the value read is passed on
        // as it is.
        if (mask == -2) {
            return Mobile(mobilePageDetails)
        }

        // The mask is still -1 here, so the constructor is looked up once and cached; the -1 mask
        // then asks it to use the default for mobilePageDetails.
        if (constructorCache == null) {
            val parameterTypes = arrayOf(
                MobilePageDetails::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorCache = Mobile::class.java.getDeclaredConstructor(*parameterTypes)
        }

        return constructorCache!!.newInstance(mobilePageDetails, mask, null)
    }

    // Writes json stream for given object
    override fun toJson(writer: JsonWriter, value_: Mobile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mobilePageDetails")
        mobilePageDetailsAdapter.toJson(writer, value_.mobilePageDetails)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder(28)
        builder.append("GeneratedJsonAdapter")
        builder.append('(')
        builder.append("Mobile")
        builder.append(')')
        return builder.toString()
    }
}
