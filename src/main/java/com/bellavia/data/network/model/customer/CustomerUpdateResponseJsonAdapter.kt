/*
 * Converts CustomerUpdateResponse to and from JSON while keeping the Kotlin default for
 * validationErrors. fromJson uses a bit mask to track which defaulted parameters were supplied. It
 * then calls the constructor directly, or, when a default is needed, calls Kotlin's synthetic
 * defaults constructor by reflection and caches it in constructorRef. message and category share
 * one nullable string adapter.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import com.bellavia.core.common.model.ValidationError
import java.lang.reflect.Constructor

public class CustomerUpdateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerUpdateResponse>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("message", "category",
      "validationErrors")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val validationErrorsAdapter: JsonAdapter<List<ValidationError>> = moshi.adapter(Types.newParameterizedType(List::class.java, ValidationError::class.java), emptySet(),
      "validationErrors")

  @Volatile
  private var constructorRef: Constructor<CustomerUpdateResponse>? = null

  override fun fromJson(reader: JsonReader): CustomerUpdateResponse {
    var message: String? = null
    var category: String? = null
    var validationErrors: List<ValidationError>? = null
    // Starts with every bit set; bit 2 stands for validationErrors, the third constructor
    // parameter, and a set bit means use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
        }
        1 -> {
          category = stringAdapter.fromJson(reader)
        }
        2 -> {
          // A present but null list fails; only an absent key falls back to the default.
          validationErrors = validationErrorsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("validationErrors", "validationErrors", reader)
          // Clearing bit 2 turns -1 into 0xfffffffb, so an object that contains validationErrors
          // produces exactly that value for the check below.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when the key appeared, so the cast applies to a list that was actually read;
    // otherwise mask0 stays -1 and the default path runs.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return CustomerUpdateResponse(
          message = message,
          category = category,
          validationErrors = validationErrors as List<ValidationError>
      )
    }

    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
    val localConstructor: Constructor<CustomerUpdateResponse> = this.constructorRef ?:
        CustomerUpdateResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; the set bit in mask0 makes the synthetic
    // constructor substitute emptyList() for validationErrors.
    return localConstructor.newInstance(
        message,
        category,
        validationErrors,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomerUpdateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("validationErrors")
    validationErrorsAdapter.toJson(writer, value.validationErrors)
    writer.endObject()
  }

  public override fun toString(): String = ViewUtils2.newBuilderWith(44, "GeneratedJsonAdapter(CustomerUpdateResponse)")
}
