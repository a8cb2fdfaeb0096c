/*
 * Converts AccountStatusResponse to and from JSON with four optional, nullable keys. Any missing
 * or null key simply leaves its property null, so no checks or default constructor are needed.
 * Reading skips unknown keys and lets a later duplicate key overwrite an earlier one. Writing
 * emits all four keys in a fixed order.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * A [JsonAdapter] for [AccountStatusResponse].
 */
class AccountStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountStatusResponse>() {
  private val options: JsonReaderOptions =
      JsonReaderOptions.of("accountStatus", "createdAt", "updatedAt", "suspended")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "accountStatus")

  /**
   * One Date adapter serves both createdAt and updatedAt, so both use the same date format,
   * whichever Date adapter the Moshi instance provides.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(
      Date::class.java, emptySet(), "createdAt")

  /**
   * javaObjectType requests the boxed Boolean so that JSON null can be read as null instead of
   * failing as a primitive.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
      Boolean::class.javaObjectType, emptySet(), "suspended")

  override fun fromJson(reader: JsonReader): AccountStatusResponse {
    var accountStatus: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var suspended: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountStatus = stringAdapter.fromJson(reader)
        1 -> createdAt = dateAdapter.fromJson(reader)
        2 -> updatedAt = dateAdapter.fromJson(reader)
        3 -> suspended = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountStatusResponse(
        accountStatus = accountStatus,
        createdAt = createdAt,
        updatedAt = updatedAt,
        suspended = suspended
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountStatus")
    stringAdapter.toJson(writer, value_.accountStatus)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    dateAdapter.toJson(writer, value_.updatedAt)
    writer.name("suspended")
    booleanAdapter.toJson(writer, value_.suspended)
    writer.endObject()
  }

  /**
   * Capacity 43 equals the length of GeneratedJsonAdapter(AccountStatusResponse): 21 + 21 + 1
   * characters.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AccountStatusResponse").append(')')
  }
}
