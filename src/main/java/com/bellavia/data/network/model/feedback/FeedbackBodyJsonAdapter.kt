/*
 * Reads and writes FeedbackBody as a JSON object of 18 keys, with one adapter per value type
 * shared by every field of that type, and the nested feedback object handed to Moshi's adapter for
 * Feedback. fromJson fills a nullable local per key and skips unknown keys. After endObject it
 * builds the body, throwing for any required key that was absent. toJson writes all 18 keys in
 * declaration order. The Options list, the when indexes and the constructor arguments must stay
 * aligned.
 */
package com.bellavia.data.network.model.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FeedbackBody].
 */
public class FeedbackBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackBody>() {
  /**
   * Index order matters: selectName maps orderId to 0 through restaurantTimezoneOffset to 17,
   * matching the when branches below.
   */
  private val options: Options = Options.of("orderId", "orderDateTime",
      "pickupEstimateDateTime", "deliveryEstimateDateTime", "bagPickupLocationId", "orderType",
      "deliveryLocationZip", "orderTotal", "restaurantId", "email", "loyaltySubscriptionId",
      "isGuest", "feedback", "contactRequested", "channel", "firstName", "lastName",
      "restaurantTimezoneOffset")

  /**
   * Used for the four required string keys: orderId, orderDateTime, orderType and channel.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  /**
   * Used for the seven optional strings, whose JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pickupEstimateDateTime")

  /**
   * Looked up by the boxed Integer type so that bagPickupLocationId and restaurantTimezoneOffset
   * can be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bagPickupLocationId")

  /**
   * Primitive-type lookups serve the required number and boolean keys.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "orderTotal")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "restaurantId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isGuest")

  /**
   * Delegates the nested feedback object to whatever adapter Moshi has for Feedback.
   */
  private val feedbackAdapter: JsonAdapter<Feedback> = moshi.adapter(Feedback::class.java,
      emptySet(), "feedback")

  public override fun fromJson(reader: JsonReader): FeedbackBody {
    // Every local starts null, so after the loop null means the key was absent or, for optional
    // keys, explicitly null.
    var orderId: String? = null
    var orderDateTime: String? = null
    var pickupEstimateDateTime: String? = null
    var deliveryEstimateDateTime: String? = null
    var bagPickupLocationId: Int? = null
    var orderType: String? = null
    var deliveryLocationZip: String? = null
    var orderTotal: Double? = null
    var restaurantId: Int? = null
    var email: String? = null
    var loyaltySubscriptionId: String? = null
    var isGuest: Boolean? = null
    var feedback: Feedback? = null
    var contactRequested: Boolean? = null
    var channel: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var restaurantTimezoneOffset: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, a key named extra gives -1 and is skipped, while orderTotal gives 7.
      when (reader.selectName(options)) {
        // Required keys reject a JSON null here, before the rest of the object is read, and a
        // repeated key keeps the last value.
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "orderId", reader)

        1 -> orderDateTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderDateTime", "orderDateTime", reader)

        // Optional keys take null without error, so an absent key and a null key end up the same.
        2 -> pickupEstimateDateTime = nullableStringAdapter.fromJson(reader)

        3 -> deliveryEstimateDateTime = nullableStringAdapter.fromJson(reader)

        4 -> bagPickupLocationId = nullableIntAdapter.fromJson(reader)

        5 -> orderType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderType", "orderType", reader)

        6 -> deliveryLocationZip = nullableStringAdapter.fromJson(reader)

        // Any JSON number is read as a Double, so 12 becomes 12.0.
        7 -> orderTotal = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderTotal", "orderTotal", reader)

        8 -> restaurantId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("restaurantId", "restaurantId", reader)

        9 -> email = nullableStringAdapter.fromJson(reader)

        10 -> loyaltySubscriptionId = nullableStringAdapter.fromJson(reader)

        11 -> isGuest = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isGuest", "isGuest", reader)

        // A null nested object is rejected like any required key, and errors inside it come from
        // the Feedback adapter.
        12 -> feedback = feedbackAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("feedback", "feedback", reader)

        13 -> contactRequested = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("contactRequested", "contactRequested", reader)

        14 -> channel = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("channel", "channel", reader)

        15 -> firstName = nullableStringAdapter.fromJson(reader)

        16 -> lastName = nullableStringAdapter.fromJson(reader)

        17 -> restaurantTimezoneOffset = nullableIntAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together these drop both the key and its whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    // Runs before the required checks, so all keys are consumed before a missing one is reported.
    reader.endObject()
    // Absence checks run in argument order, so with both orderId and channel missing, the error
    // names orderId.
    return FeedbackBody(
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        orderDateTime = orderDateTime ?: throw Util.missingProperty("orderDateTime",
            "orderDateTime", reader),
        pickupEstimateDateTime = pickupEstimateDateTime,
        deliveryEstimateDateTime = deliveryEstimateDateTime,
        bagPickupLocationId = bagPickupLocationId,
        orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
        deliveryLocationZip = deliveryLocationZip,
        orderTotal = orderTotal ?: throw Util.missingProperty("orderTotal", "orderTotal",
            reader),
        restaurantId = restaurantId ?: throw Util.missingProperty("restaurantId", "restaurantId",
            reader),
        email = email,
        loyaltySubscriptionId = loyaltySubscriptionId,
        isGuest = isGuest ?: throw Util.missingProperty("isGuest", "isGuest", reader),
        feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
        contactRequested = contactRequested ?: throw Util.missingProperty("contactRequested",
            "contactRequested", reader),
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        firstName = firstName,
        lastName = lastName,
        restaurantTimezoneOffset = restaurantTimezoneOffset
    )
  }

  /**
   * Rejects a null body rather than writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: FeedbackBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including nullable ones. A null value goes out as JSON null, or is
    // left out with its name when the writer does not serialize nulls.
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("orderDateTime")
    stringAdapter.toJson(writer, value_.orderDateTime)
    writer.name("pickupEstimateDateTime")
    nullableStringAdapter.toJson(writer, value_.pickupEstimateDateTime)
    writer.name("deliveryEstimateDateTime")
    nullableStringAdapter.toJson(writer, value_.deliveryEstimateDateTime)
    writer.name("bagPickupLocationId")
    nullableIntAdapter.toJson(writer, value_.bagPickupLocationId)
    writer.name("orderType")
    stringAdapter.toJson(writer, value_.orderType)
    writer.name("deliveryLocationZip")
    nullableStringAdapter.toJson(writer, value_.deliveryLocationZip)
    writer.name("orderTotal")
    doubleAdapter.toJson(writer, value_.orderTotal)
    writer.name("restaurantId")
    intAdapter.toJson(writer, value_.restaurantId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("loyaltySubscriptionId")
    nullableStringAdapter.toJson(writer, value_.loyaltySubscriptionId)
    writer.name("isGuest")
    booleanAdapter.toJson(writer, value_.isGuest)
    writer.name("feedback")
    feedbackAdapter.toJson(writer, value_.feedback)
    writer.name("contactRequested")
    booleanAdapter.toJson(writer, value_.contactRequested)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("restaurantTimezoneOffset")
    nullableIntAdapter.toJson(writer, value_.restaurantTimezoneOffset)
    writer.endObject()
  }

  /**
   * 34 is the exact length: 21 for GeneratedJsonAdapter(, 12 for FeedbackBody and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FeedbackBody").append(')') }
}
