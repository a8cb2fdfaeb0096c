/*
 * Converts ValidationError to and from a JSON object with Moshi. It reads all fields first and
 * builds the object afterwards, and name has a default value. While reading, a bit mask records
 * whether name was present. If it was, the data class constructor is called directly; otherwise
 * Kotlin's default-arguments constructor is found by reflection, cached in constructorRef and told
 * through the mask to fill name with its default. toJson always writes all three names in a fixed
 * order.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ValidationErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidationError>() {
    /**
     * Indices 0, 1 and 2 must match the when branches in fromJson.
     */
    private val options: JsonReaderOptions =
        JsonReaderOptions.of(
            "errorCode",
            "message",
            "name",
        )

    /**
     * Non-null String adapter, also used for message.
     */
    private val errorCodeAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "errorCode",
        )

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Looked up on the first read that lacks name and reused after that. It is volatile so that
     * other threads see the stored constructor. If two threads read at once, both may look it up,
     * and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ValidationError>? = null

    override fun fromJson(reader: JsonReader): ValidationError {
        reader.beginObject()
        var errorCode: String? = null
        var message: String? = null
        var name: String? = null
        // All 32 bits set means every defaulted parameter still needs its default. Bit 2, which
        // stands for name as the third parameter, is cleared only when name is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    errorCode =
                        errorCodeAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "errorCode",
                                "errorCode",
                                reader,
                            )

                1 ->
                    message =
                        errorCodeAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "message",
                                "message",
                                reader,
                            )

                2 -> {
                    // A JSON null still counts as present: name is set to null explicitly and the
                    // bit is cleared.
                    name = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with bit 2 cleared, so equality means name appeared in the JSON. For
        // example, {"errorCode":"E","message":"m","name":null} takes this branch. The same object
        // without name leaves mask0 at -1 and goes to the else branch.
        return if (mask0 == 0xfffffffb.toInt()) {
            ValidationError(
                errorCode =
                    errorCode
                        ?: throw JsonUtil.missingProperty(
                            "errorCode",
                            "errorCode",
                            reader,
                        ),
                message =
                    message
                        ?: throw JsonUtil.missingProperty(
                            "message",
                            "message",
                            reader,
                        ),
                name = name,
            )
        } else {
            // The default-arguments constructor takes the three values, the mask and a marker
            // argument. Because bit 2 is set, it ignores the name passed in, which is null here,
            // and uses the declared default instead.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef
                    ?: ValidationError::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Required values are checked before the constructor is invoked, so a missing
            // errorCode or message throws missingProperty rather than reaching the constructor.
            localConstructor
                .newInstance(
                    errorCode
                        ?: throw JsonUtil.missingProperty(
                            "errorCode",
                            "errorCode",
                            reader,
                        ),
                    message
                        ?: throw JsonUtil.missingProperty(
                            "message",
                            "message",
                            reader,
                        ),
                    name,
                    mask0,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ValidationError?,
    ) {
        // Null is rejected here; nullSafe() is needed to write a null ValidationError.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        errorCodeAdapter.toJson(
            writer,
            value.errorCode,
        )
        writer.name("message")
        errorCodeAdapter.toJson(
            writer,
            value.message,
        )
        writer.name("name")
        nameAdapter.toJson(
            writer,
            value.name,
        )
        writer.endObject()
    }

    /**
     * Capacity 37 matches the length of the result: 21 characters for the prefix, 15 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("ValidationError")
            append(')')
        }
}
