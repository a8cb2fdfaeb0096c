/*
 * Converts ApiVerificationError to and from a JSON object with Moshi. fromJson reads the object's
 * names once and matches each against options by index. It stores each value in a local nullable
 * variable and builds the object only after endObject, so the order of fields in the JSON does not
 * matter. A required field that is absent or explicitly null ends the read with an exception, and
 * unknown names are skipped. toJson writes the five fields in a fixed order through the same
 * per-type adapters, which are resolved once from the Moshi instance when the adapter is
 * constructed.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiVerificationErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiVerificationError>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is errorCode, 1 message, 2
     * phoneLastFour, 3 errorCount and 4 errorMaxTries. Reordering this list without the branches
     * would put values into the wrong fields.
     */
    private val options: JsonReaderOptions =
        JsonReaderOptions.of(
            "errorCode",
            "message",
            "phoneLastFour",
            "errorCount",
            "errorMaxTries",
        )

    /**
     * Non-null String adapter, used for both errorCode and message.
     */
    private val errorCodeAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "errorCode",
        )

    /**
     * Same String type but declared nullable, so a JSON null for phoneLastFour is kept as null
     * instead of being rejected.
     */
    private val phoneLastFourAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "phoneLastFour",
        )

    /**
     * Adapter for primitive int, shared by errorCount and errorMaxTries.
     */
    private val errorCountAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "errorCount",
        )

    override fun fromJson(reader: JsonReader): ApiVerificationError {
        reader.beginObject()
        // Locals start as null, so a null after the loop means the name never appeared. If a name
        // repeats, the last value read wins.
        var errorCode: String? = null
        var message: String? = null
        var phoneLastFour: String? = null
        var errorCount: Int? = null
        var errorMaxTries: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name that is not in options is consumed together with its whole value,
                    // nested or not, so extra fields in the JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws at once and names the JSON path. An absent field is
                // caught later by missingProperty.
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

                // phoneLastFour has no null check: both an absent field and a JSON null leave it
                // null.
                2 -> phoneLastFour = phoneLastFourAdapter.fromJson(reader)
                3 ->
                    errorCount =
                        errorCountAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "errorCount",
                                "errorCount",
                                reader,
                            )

                4 ->
                    errorMaxTries =
                        errorCountAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "errorMaxTries",
                                "errorMaxTries",
                                reader,
                            )
            }
        }
        reader.endObject()
        // Any required value still null here was never present, so missingProperty throws.
        // Arguments are checked in order, so {"errorCode":"E","message":"m","errorCount":1} fails
        // on errorMaxTries.
        return ApiVerificationError(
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
            phoneLastFour = phoneLastFour,
            errorCount =
                errorCount
                    ?: throw JsonUtil.missingProperty(
                        "errorCount",
                        "errorCount",
                        reader,
                    ),
            errorMaxTries =
                errorMaxTries
                    ?: throw JsonUtil.missingProperty(
                        "errorMaxTries",
                        "errorMaxTries",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiVerificationError?,
    ) {
        // The adapter never writes a JSON null for the whole object; a caller that needs nullable
        // values must wrap it with nullSafe().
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
        writer.name("phoneLastFour")
        // phoneLastFour may be null. The nullable adapter then writes a null value, and whether
        // the pair appears in the output depends on the writer's serializeNulls setting.
        phoneLastFourAdapter.toJson(
            writer,
            value.phoneLastFour,
        )
        writer.name("errorCount")
        errorCountAdapter.toJson(
            writer,
            value.errorCount,
        )
        writer.name("errorMaxTries")
        errorCountAdapter.toJson(
            writer,
            value.errorMaxTries,
        )
        writer.endObject()
    }

    /**
     * Capacity 42 is exactly the length of the result: 21 characters for the prefix, 20 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("ApiVerificationError")
            append(')')
        }
}
