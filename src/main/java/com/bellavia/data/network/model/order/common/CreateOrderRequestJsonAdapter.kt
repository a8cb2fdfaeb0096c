/*
 * Converts CreateOrderRequest to and from JSON. fromJson decodes the three required keys through
 * non-null adapters. It fails at once on an explicit JSON null, and after the object closes on any
 * required key that never appeared. Only groupOrderMessage is tracked in a bitmask, since it alone
 * has a default. When that key was read, the primary constructor is called; otherwise a cached
 * reflective constructor fills in its default. toJson writes all four keys in declaration order.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CreateOrderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOrderRequest>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("restaurantId", "orderType", "orderSource", "groupOrderMessage")

    /**
     * Non-null Int adapter shared by restaurantId and orderType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "restaurantId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderSource")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "groupOrderMessage")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CreateOrderRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): CreateOrderRequest {
        // Required ints are held boxed, so null can mean the key has not been seen yet.
        var restaurantId: Int? = null
        var orderType: Int? = null
        var orderSource: String? = null
        var groupOrderMessage: String? = null
        // Only bit 3, the position of groupOrderMessage as the fourth parameter, is ever cleared;
        // the other bits stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here with the field name, rather than waiting
                    // for the missing-property check after the loop.
                    restaurantId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("restaurantId", "restaurantId", reader)
                }

                1 -> {
                    orderType = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderType", "orderType", reader)
                }

                2 -> {
                    orderSource = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderSource", "orderSource", reader)
                }

                3 -> {
                    groupOrderMessage = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 even when the value read is JSON null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with bit 3 cleared, so this branch runs exactly when groupOrderMessage
        // appeared. For example, an object with only restaurantId, orderType and orderSource keeps
        // the mask at -1 and goes to the else branch.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CreateOrderRequest(
                restaurantId = restaurantId ?: throw JsonUtil.missingProperty("restaurantId", "restaurantId", reader),
                orderType = orderType ?: throw JsonUtil.missingProperty("orderType", "orderType", reader),
                orderSource = orderSource ?: throw JsonUtil.missingProperty("orderSource", "orderSource", reader),
                groupOrderMessage = groupOrderMessage
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateOrderRequest> = this.constructorRef
            ?: CreateOrderRequest::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
            String::class.java, String::class.java, Int::class.java, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The required values are checked before the call, so a missing key throws in either
            // branch. mask0 and a null marker follow the four properties.
            return localConstructor.newInstance(
                restaurantId ?: throw JsonUtil.missingProperty("restaurantId", "restaurantId", reader),
                orderType ?: throw JsonUtil.missingProperty("orderType", "orderType", reader),
                orderSource ?: throw JsonUtil.missingProperty("orderSource", "orderSource", reader),
                groupOrderMessage, mask0, null
            )
        }
    }

    /**
     * Set on the first use of the reflective path and reused afterwards; like any property, it is
     * initialized with the instance even though it is declared after fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<CreateOrderRequest>? = null

    override fun toJson(writer: JsonWriter, value_: CreateOrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // groupOrderMessage is written even when null; the writer's serializeNulls setting decides
        // whether that pair appears.
        writer.beginObject()
        writer.name("restaurantId")
        intAdapter.toJson(writer, value_.restaurantId)
        writer.name("orderType")
        intAdapter.toJson(writer, value_.orderType)
        writer.name("orderSource")
        stringAdapter.toJson(writer, value_.orderSource)
        writer.name("groupOrderMessage")
        nullableStringAdapter.toJson(writer, value_.groupOrderMessage)
        writer.endObject()
    }
}
