/*
 * Reads and writes ApiResponseError as a JSON object keyed errorCode, errorDescription and
 * errorData. fromJson matches each key through options and collects the values into locals. It
 * tracks in mask0 which defaulted fields were seen, then builds the object either directly or
 * through the defaults constructor cached in constructorRef. toJson writes all three keys in a
 * fixed order.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ApiResponseError].
 */
public class ApiResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponseError>() {
    /**
     * Key order here fixes the indexes selectName returns: 0 for errorCode, 1 for errorDescription
     * and 2 for errorData.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("errorCode", "errorDescription",
      "errorData")

    private val codeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "code")

    /**
     * Also reused for errorData, since both description and cause are nullable strings.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "description")

    /**
     * Cached after the first lookup so later fromJson calls skip the reflective search.
     */
    @Volatile
    private var constructorRef: Constructor<ApiResponseError>? = null

    override fun toString(): String = ViewUtils2.newBuilderWith(38, "GeneratedJsonAdapter(ApiResponseError)")

    override fun fromJson(reader: JsonReader): ApiResponseError {
        var code: String? = null
        var description: String? = null
        var errorData: String? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, while an absent errorCode throws
                    // missingProperty only after the object ends.
                    code = codeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code",
                        "errorCode", reader)
                }
                1 -> {
                    description = descriptionAdapter.fromJson(reader)
                    // Clears bit 1 to mark errorDescription as present, even when its value is
                    // null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    errorData = descriptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Seeing both optional keys clears bits 1 and 2: -1 and ~2 and ~4 gives 0xfffffff9.
        // Otherwise the bits still set tell the defaults constructor which fields to default. For
        // example, with only errorDescription present mask0 stays 0xfffffffd, so bit 2 is still
        // set and cause takes its default.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiResponseError(
                code = code ?: throw JsonUtil.missingProperty("code", "errorCode", reader),
                description = description,
                cause = errorData
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiResponseError> = this.constructorRef ?:
                ApiResponseError::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                code ?: throw JsonUtil.missingProperty("code", "errorCode", reader),
                description,
                errorData,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        codeAdapter.toJson(writer, value_.code)
        writer.name("errorDescription")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("errorData")
        descriptionAdapter.toJson(writer, value_.cause)
        writer.endObject()
    }
}
