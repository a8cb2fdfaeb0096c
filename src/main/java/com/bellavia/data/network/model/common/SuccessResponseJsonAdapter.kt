/*
 * Converts SuccessResponse to and from JSON with Moshi. fromJson walks the object once, keeps each
 * known field in a local and skips unknown names. It then builds the result directly, or through
 * the Kotlin defaults constructor when errorMessages never appeared. Both directions share the
 * per-field adapters created at construction.
 */
package com.bellavia.data.network.model.common

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class SuccessResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuccessResponse>() {
  /**
   * selectName returns an index into this list, so the order of these names must match the when
   * branches below.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("isSuccess", "errorMessages")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSuccess")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "errorMessages")

  @Volatile
  private var constructorRef: Constructor<SuccessResponse>? = null

  override fun fromJson(reader: JsonReader): SuccessResponse {
    var isSuccess: Boolean? = null
    var errorMessages: List<String>? = null
    // Bit 1 stands for errorMessages: it starts set, meaning use the default, and is cleared once
    // the key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null isSuccess fails here, while a missing one fails only after the loop;
        // a repeated key overwrites the earlier value.
        0 -> isSuccess = booleanAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("isSuccess", "isSuccess", reader)
        1 -> {
          errorMessages = listOfStringAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("errorMessages", "errorMessages", reader)
          // errorMessages was read, so its default is not needed
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"isSuccess":true,"errorMessages":[]} leaves mask0 at -3, which equals (1 shl
    // 1).inv(), so this path runs; {"isSuccess":true} keeps -1 and goes reflective.
    if (mask0 == (1 shl 1).inv()) {
      // Every parameter with a default was read, call the constructor directly
      return SuccessResponse(
          isSuccess = isSuccess ?: throw JsonUtil.missingProperty("isSuccess", "isSuccess", reader),
          errorMessages = errorMessages as List<String>
      )
    }
    // Call the synthetic defaults constructor reflectively
    val localConstructor: Constructor<SuccessResponse> = this.constructorRef
        ?: SuccessResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The set bit 1 makes the synthetic constructor substitute emptyList() for the still-null
    // errorMessages; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        isSuccess ?: throw JsonUtil.missingProperty("isSuccess", "isSuccess", reader),
        errorMessages,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SuccessResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSuccess")
    HashUtils.writeField(value.isSuccess, booleanAdapter, writer, "errorMessages")
    listOfStringAdapter.toJson(writer, value.errorMessages)
    writer.endObject()
  }

  override fun toString(): String = ViewUtils2.newBuilderWith(37,
      "GeneratedJsonAdapter(SuccessResponse)")
}
