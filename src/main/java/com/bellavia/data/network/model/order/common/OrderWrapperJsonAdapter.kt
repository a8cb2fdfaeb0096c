/*
 * Converts OrderWrapper to and from a JSON object with favoriteName, orderId and order. Each
 * property has its own adapter, which keeps the nullable and non-null String adapters apart.
 * fromJson collects the three values in any order, ignores unknown keys, and checks the two
 * required ones only after the object is closed. toJson writes all three names in the same order.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.bellavia.data.network.model.order.order.Order

class OrderWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("favoriteName", "orderId", "order")

  /**
   * Nullable, so favoriteName may be absent or JSON null, and it ends up as null either way.
   */
  private val favoriteNameAdapter: JsonAdapter<String?>
      = moshi.adapter(String::class.java, emptySet(), "favoriteName")

  private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  private val orderAdapter: JsonAdapter<Order> = moshi.adapter(Order::class.java, emptySet(),
      "order")

  override fun fromJson(reader: JsonReader): OrderWrapper {
    reader.beginObject()
    var favoriteName: String? = null
    var orderId: String? = null
    var order: Order? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // No null check here, so an explicit null simply leaves favoriteName null.
          favoriteName = favoriteNameAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit null for orderId or order throws here, while a missing key is detected
          // after endObject.
          orderId = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
        }
        2 -> {
          order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        }
      }
    }
    reader.endObject()
    // orderId is checked before order, so a payload missing both reports orderId.
    if (orderId == null) {
      throw Util.missingProperty("orderId", "orderId", reader)
    }
    if (order == null) {
      throw Util.missingProperty("order", "order", reader)
    }
    return OrderWrapper(
        favoriteName,
        orderId,
        order
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderWrapper?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    // favoriteName goes to its nullable adapter even when null, so a null name is not an error on
    // output.
    writer.beginObject()
    writer.name("favoriteName")
    favoriteNameAdapter.toJson(writer, value_.favoriteName)
    writer.name("orderId")
    orderIdAdapter.toJson(writer, value_.orderId)
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.endObject()
  }

  /**
   * 34 is the 21-character prefix, the 12-character class name and the parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OrderWrapper").append(')') }
}
