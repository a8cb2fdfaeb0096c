/*
 * Reads and writes ApiValidationErrors as a JSON object keyed errorCode, message and
 * validationErrors. fromJson collects each known key into a local, and mask0 records only whether
 * validationErrors, the one defaulted field, was read. When it is present the constructor is
 * called directly. When it is absent the cached defaults constructor fills in the empty list.
 * toJson writes all three keys in a fixed order.
 */
package com.bellavia.core.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ApiValidationErrors].
 */
public class ApiValidationErrorsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiValidationErrors>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("errorCode", "message",
      "validationErrors")

    private val errorCodeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "errorCode")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "message")

    /**
     * Builds a List of ValidationError type, so each array element is read by whatever adapter
     * Moshi resolves for ValidationError.
     */
    private val validationErrorsAdapter: JsonAdapter<List<ValidationError>> =
        moshi.adapter<List<ValidationError>>(Types.newParameterizedType(MutableList::class.java,
        ValidationError::class.java), emptySet(), "validationErrors")

    /**
     * Looked up once, on the first object that lacks validationErrors, and then reused.
     */
    @Volatile
    private var constructorRef: Constructor<ApiValidationErrors>? = null

    override fun toString(): String =
        ViewUtils2.newBuilderWith(41, "GeneratedJsonAdapter(ApiValidationErrors)")

    override fun fromJson(reader: JsonReader): ApiValidationErrors {
        var errorCode: String? = null
        var message: String? = null
        var validationErrors: List<ValidationError>? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values; a repeated key keeps
                    // its last value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // errorCode may be null or absent; either way it ends up null, and no
                    // missing-property error is raised.
                    errorCode = errorCodeAdapter.fromJson(reader)
                }
                1 -> {
                    // message is the one required key: an explicit null throws here, and absence
                    // throws after the object ends.
                    message = messageAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "message", "message", reader)
                }
                2 -> {
                    validationErrors = validationErrorsAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("validationErrors", "validationErrors",
                            reader)
                    // Bit 2 is cleared only after a non-null list is assigned, so
                    // validationErrors!! on the direct path cannot fail.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // For example, with validationErrors present mask0 is -1 and 0xfffffffb, which is
        // 0xfffffffb, so the constructor runs directly. Without it mask0 stays -1, and the set bit
        // 2 makes the defaults constructor use emptyList().
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiValidationErrors(
                errorCode = errorCode,
                message = message ?: throw JsonUtil.missingProperty("message", "message", reader),
                validationErrors = validationErrors!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiValidationErrors> = this.constructorRef ?:
                ApiValidationErrors::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                errorCode,
                message ?: throw JsonUtil.missingProperty("message", "message", reader),
                validationErrors,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiValidationErrors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("validationErrors")
        validationErrorsAdapter.toJson(writer, value_.validationErrors)
        writer.endObject()
    }
}
