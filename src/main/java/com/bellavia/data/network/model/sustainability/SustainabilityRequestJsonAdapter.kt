/*
 * Converts SustainabilityRequest to and from a JSON object with the keys orderId,
 * orderSubmitDateTimeUtc, isGuest, country and meals, using a String, a primitive boolean and a
 * List<Meal> adapter that Moshi supplies once per adapter instance. fromJson reads the keys in any
 * order, skips unknown ones and rejects an explicit null for any of the five. It also keeps a bit
 * mask of whether meals was seen. If it was, the plain constructor is called; otherwise a
 * reflective defaults constructor, cached in a volatile field, lets SustainabilityRequest supply
 * meals itself. toJson writes the five keys in a fixed order, with isGuest and the following name
 * going through a HashUtils helper.
 */
package com.bellavia.data.network.model.sustainability

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import com.bellavia.data.network.model.order.order.Meal
import java.lang.reflect.Constructor

class SustainabilityRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SustainabilityRequest>() {
    /**
     * The key order fixes the indices selectName returns: 0 for orderId through 4 for meals, and
     * -1 for any other key.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("orderId", "orderSubmitDateTimeUtc", "isGuest", "country", "meals")

    /**
     * A single String adapter serves orderId, orderSubmitDateTimeUtc and country.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "orderId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, setOf<Annotation>(), "isGuest")

    private val listAdapter: JsonAdapter<List<Meal>> = moshi.adapter(Types.newParameterizedType(List::class.java, Meal::class.java), setOf<Annotation>(), "meals")

    @Volatile
    private var constructorCache: Constructor<SustainabilityRequest>? = null

    override fun fromJson(jsonReader: JsonReader): SustainabilityRequest {
        jsonReader.beginObject()
        var orderId: String? = null
        var orderSubmitDateTimeUtc: String? = null
        var isGuest: Boolean? = null
        var country: String? = null
        var meals: List<Meal>? = null
        var mask0 = -1
        while (jsonReader.hasNext()) {
            // selectName consumes a matched name and returns its index; an unknown name is left
            // unconsumed and gives -1.
            when (jsonReader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(jsonReader)
                    // An explicit JSON null for a required field fails at once, before the
                    // missing-key checks after endObject could see it.
                    if (orderId == null) {
                        throw JsonUtil.unexpectedNull("orderId", "orderId", jsonReader)
                    }
                }

                1 -> {
                    orderSubmitDateTimeUtc = stringAdapter.fromJson(jsonReader)
                    if (orderSubmitDateTimeUtc == null) {
                        throw JsonUtil.unexpectedNull("orderSubmitDateTimeUtc", "orderSubmitDateTimeUtc", jsonReader)
                    }
                }

                2 -> {
                    isGuest = booleanAdapter.fromJson(jsonReader)
                    if (isGuest == null) {
                        throw JsonUtil.unexpectedNull("isGuest", "isGuest", jsonReader)
                    }
                }

                3 -> {
                    country = stringAdapter.fromJson(jsonReader)
                    if (country == null) {
                        throw JsonUtil.unexpectedNull("country", "country", jsonReader)
                    }
                }

                4 -> {
                    meals = listAdapter.fromJson(jsonReader)
                    if (meals == null) {
                        throw JsonUtil.unexpectedNull("meals", "meals", jsonReader)
                    }
                    // meals was given, so its default is not needed
                    mask0 = -17
                }

                -1 -> {
                    // The unmatched name has to be skipped before its value, since selectName left
                    // the reader still on the name.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // -17 is -1 with bit 4 (value 16) cleared, so meals came from JSON and the plain
        // constructor is enough; any other required key that is absent still throws
        // missingProperty.
        if (mask0 == -17) {
            return SustainabilityRequest(
                orderId ?: throw JsonUtil.missingProperty("orderId", "orderId", jsonReader),
                orderSubmitDateTimeUtc ?: throw JsonUtil.missingProperty("orderSubmitDateTimeUtc", "orderSubmitDateTimeUtc", jsonReader),
                isGuest ?: throw JsonUtil.missingProperty("isGuest", "isGuest", jsonReader),
                country ?: throw JsonUtil.missingProperty("country", "country", jsonReader),
                meals as List<Meal>
            )
        }
        // Reached only when meals was absent. The constructor takes the five values, then an int
        // mask, then a marker parameter, and the lookup runs only while the cache is empty.
        val constructor: Constructor<SustainabilityRequest> = this.constructorCache ?: run {
            val array = arrayOfNulls<Class<*>>(7)
            array[0] = String::class.java
            array[1] = String::class.java
            // Primitive boolean, matching the primitive type the constructor declares for isGuest;
            // reflection unboxes the passed value.
            array[2] = java.lang.Boolean.TYPE
            array[3] = String::class.java
            array[4] = List::class.java
            // Slot for the mask; slot 6 takes the marker class, and null is passed for it below.
            array[5] = Integer.TYPE
            array[6] = JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            SustainabilityRequest::class.java.getDeclaredConstructor(*array).also { this.constructorCache = it }
        }
        // Here meals is null and mask0 is still -1, so the constructor fills meals from its
        // declared default instead of using the null.
        return constructor.newInstance(
            orderId ?: throw JsonUtil.missingProperty("orderId", "orderId", jsonReader),
            orderSubmitDateTimeUtc ?: throw JsonUtil.missingProperty("orderSubmitDateTimeUtc", "orderSubmitDateTimeUtc", jsonReader),
            isGuest ?: throw JsonUtil.missingProperty("isGuest", "isGuest", jsonReader),
            country ?: throw JsonUtil.missingProperty("country", "country", jsonReader),
            meals,
            mask0,
            null
        )
    }

    override fun toJson(
        jsonWriter: JsonWriter,
        sustainabilityRequest: SustainabilityRequest?
    ) {
        // Writing null is refused; callers that need nullable output wrap the adapter with
        // nullSafe(), as the message says.
        if (sustainabilityRequest == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("orderId")
        stringAdapter.toJson(jsonWriter, sustainabilityRequest.orderId)
        jsonWriter.name("orderSubmitDateTimeUtc")
        stringAdapter.toJson(jsonWriter, sustainabilityRequest.orderSubmitDateTimeUtc)
        jsonWriter.name("isGuest")
        // writes isGuest, then the name of the next field
        HashUtils.toJsonThenName(
            sustainabilityRequest.isGuest,
            booleanAdapter,
            jsonWriter,
            "country"
        )
        // Only the value is written here, because the helper call above already wrote the
        // "country" name.
        stringAdapter.toJson(jsonWriter, sustainabilityRequest.country)
        jsonWriter.name("meals")
        listAdapter.toJson(jsonWriter, sustainabilityRequest.meals)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        // 43 equals the length of the text passed with it.
        return ViewUtils2.buildString(43, "GeneratedJsonAdapter(SustainabilityRequest)")
    }
}
