/*
 * Converts OrderResponse to and from a JSON object whose only recognised key is order. The nested
 * object goes to whatever adapter Moshi supplies for Order.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.bellavia.data.network.model.order.order.Order

class OrderResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order")

  /**
   * The Order adapter is obtained once at construction, so Moshi must already be able to build it
   * when this adapter is created.
   */
  private val orderAdapter: JsonAdapter<Order> = moshi.adapter(Order::class.java, emptySet(),
      "order")

  override fun fromJson(reader: JsonReader): OrderResponse {
    reader.beginObject()
    var order: Order? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for order throws immediately, while a missing key falls through to the
          // check after endObject.
          order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        }
      }
    }
    reader.endObject()
    if (order == null) {
      throw Util.missingProperty("order", "order", reader)
    }
    return OrderResponse(
        order
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderResponse?) {
    // Null values are refused here, so use nullSafe() when output may be null.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.endObject()
  }

  /**
   * 35 is the 21-character prefix, plus the 13-character class name, plus the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OrderResponse").append(')') }
}
