/*
 * Reads and writes ApiValidationListErrors using the capitalised keys ErrorCode and
 * ErrorDescription. Both fields are required and have no defaults, so fromJson needs no presence
 * mask or reflection and calls the constructor directly once the object ends. toJson writes the
 * ErrorCode name itself, then hands the code value to ViewUtils2.writeField before writing the
 * description.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

/**
 * JSON adapter for [ApiValidationListErrors].
 */
public class ApiValidationListErrorsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiValidationListErrors>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("ErrorCode", "ErrorDescription")

    private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "errorCode")

    private val errorDescriptionAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "errorDescription")

    override fun toString(): String =
        ViewUtils2.newBuilderWith(45, "GeneratedJsonAdapter(ApiValidationListErrors)")

    override fun fromJson(reader: JsonReader): ApiValidationListErrors {
        // Boxed so that an absent key can be told apart from a real code of 0.
        var errorCode: Int? = null
        var errorDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws at once; a missing key throws missingProperty
                    // in the constructor call below.
                    errorCode = errorCodeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "errorCode", "ErrorCode", reader)
                }
                1 -> {
                    errorDescription = errorDescriptionAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("errorDescription", "ErrorDescription",
                            reader)
                }
            }
        }
        reader.endObject()
        // For example, an object with ErrorCode 4 but no ErrorDescription reaches here and throws
        // missingProperty for errorDescription.
        return ApiValidationListErrors(
            errorCode = errorCode ?: throw JsonUtil.missingProperty("errorCode", "ErrorCode",
                reader),
            errorDescription = errorDescription ?: throw JsonUtil.missingProperty("errorDescription",
                "ErrorDescription", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: ApiValidationListErrors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ErrorCode")
        // writeField receives the code, its adapter, the writer and the next key name, and no
        // writer.name call for ErrorDescription follows.
        ViewUtils2.writeField(value_.errorCode, errorCodeAdapter, writer, "ErrorDescription")
        errorDescriptionAdapter.toJson(writer, value_.errorDescription)
        writer.endObject()
    }
}
