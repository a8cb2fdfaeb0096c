/*
 * Converts AirshipOrderEvent to and from a JSON object. fromJson walks the object's keys and
 * matches each one by index against the options table. It decodes each value with one of three
 * shared nullable delegates and clears one bit per key it sees. After the object closes, it either
 * calls the constructor directly or, when a key was absent, calls the synthetic defaults
 * constructor by reflection, which is looked up once and cached in constructorRef. toJson writes
 * all fourteen keys in one fixed order.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AirshipOrderEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AirshipOrderEvent>() {
    /**
     * The order of these names fixes the index that selectName returns, and index i clears bit i
     * in fromJson. Reordering or inserting a name means changing both the when branches and the
     * masks.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "totalRevenue",
            "buyer_type",
            "crewTipCount",
            "crewTipRevenue",
            "currency",
            "driverTipCount",
            "driverTipRevenue",
            "fee_total",
            "orderId",
            "order_reservation_time",
            "order_type",
            "store_id",
            "subtotal",
            "tax",
        )

    /**
     * One delegate serves every Double property. javaObjectType asks for boxed Double, so a JSON
     * null decodes to null rather than failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "totalRevenue")

    /**
     * Shared by all seven String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "buyerType")

    /**
     * Boxed Int, used only for store_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "storeId")

    @Volatile
    private var constructorRef: Constructor<AirshipOrderEvent>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(AirshipOrderEvent)")
    }

    override fun fromJson(reader: JsonReader): AirshipOrderEvent {
        // Moshi's beginObject throws if the next token is not an object.
        reader.beginObject()
        // A cleared bit marks a property that was present in the JSON.
        var bitmask = -1
        // A key sent as JSON null still clears its bit, so the null is passed explicitly. Since
        // every default is also null, the result is the same either way.
        var totalRevenue: Double? = null
        var buyerType: String? = null
        var crewTipCount: String? = null
        var crewTipRevenue: Double? = null
        var currency: String? = null
        var driverTipCount: String? = null
        var driverTipRevenue: Double? = null
        var feeTotal: Double? = null
        var orderId: String? = null
        var orderTime: String? = null
        var orderType: String? = null
        var storeId: Int? = null
        var subtotal: Double? = null
        var tax: Double? = null

        val constructor: Constructor<AirshipOrderEvent>

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed to move the reader past the unknown name and its value
                    // before the next selectName.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    totalRevenue = nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 0, so after totalRevenue is read the mask goes from -1 to -2.
                    bitmask = bitmask and 0xfffffffe.toInt()
                }

                1 -> {
                    buyerType = nullableStringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffffd.toInt()
                }

                2 -> {
                    crewTipCount = nullableStringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffffb.toInt()
                }

                3 -> {
                    crewTipRevenue = nullableDoubleAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffff7.toInt()
                }

                4 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xffffffef.toInt()
                }

                5 -> {
                    driverTipCount = nullableStringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xffffffdf.toInt()
                }

                6 -> {
                    driverTipRevenue = nullableDoubleAdapter.fromJson(reader)
                    bitmask = bitmask and 0xffffffbf.toInt()
                }

                7 -> {
                    feeTotal = nullableDoubleAdapter.fromJson(reader)
                    bitmask = bitmask and 0xffffff7f.toInt()
                }

                8 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffeff.toInt()
                }

                9 -> {
                    orderTime = nullableStringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffdff.toInt()
                }

                10 -> {
                    orderType = nullableStringAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffffbff.toInt()
                }

                11 -> {
                    storeId = nullableIntAdapter.fromJson(reader)
                    bitmask = bitmask and 0xfffff7ff.toInt()
                }

                12 -> {
                    subtotal = nullableDoubleAdapter.fromJson(reader)
                    bitmask = bitmask and 0xffffefff.toInt()
                }

                13 -> {
                    tax = nullableDoubleAdapter.fromJson(reader)
                    // tax is index 13 and clears bit 13, the highest bit used.
                    bitmask = bitmask and 0xffffdfff.toInt()
                }
            }
        }

        // Fails if the object has further tokens, and consumes the closing brace so the caller's
        // reader is positioned after it.
        reader.endObject()

        // All properties present: call the primary constructor directly.
        if (bitmask == -16384) {
            // -1 with its low 14 bits cleared is 0xffffc000, which as an Int is -16384. Only then
            // has every key been seen.
            return AirshipOrderEvent(
                totalRevenue = totalRevenue,
                buyerType = buyerType,
                crewTipCount = crewTipCount,
                crewTipRevenue = crewTipRevenue,
                currency = currency,
                driverTipCount = driverTipCount,
                diverTipRevenue = driverTipRevenue,
                feeTotal = feeTotal,
                orderId = orderId,
                orderTime = orderTime,
                orderType = orderType,
                storeId = storeId,
                subtotal = subtotal,
                tax = tax,
            )
        } else {
            // Otherwise use the synthetic defaults constructor so missing properties get their default values.
            constructor = constructorRef ?: AirshipOrderEvent::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // Sixteen slots hold the 14 properties, the bitmask, and the marker, in the parameter
            // order used in getDeclaredConstructor above.
            val args = arrayOfNulls<Any?>(16)

            args[0] = totalRevenue
            args[1] = buyerType
            args[2] = crewTipCount
            args[3] = crewTipRevenue
            args[4] = currency
            args[5] = driverTipCount
            args[6] = driverTipRevenue
            args[7] = feeTotal
            args[8] = orderId
            args[9] = orderTime
            args[10] = orderType
            args[11] = storeId
            args[12] = subtotal
            args[13] = tax
            // A set bit tells the synthetic constructor to use the default for that slot. If only
            // orderId arrived, the mask is -1 with bit 8 cleared, which is -257, and the other
            // thirteen properties take their defaults.
            args[14] = bitmask
            // The marker parameter only distinguishes the synthetic signature and is passed as
            // null.
            args[15] = null

            // The spread passes each array element as a separate constructor argument.
            return constructor.newInstance(*args)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AirshipOrderEvent?,
    ) {
        // A null value is rejected here; nullable writing is left to a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Every key is written on each call, including those whose value is null; whether nulls
        // are emitted depends on the writer.
        writer.name("totalRevenue")
        nullableDoubleAdapter.toJson(writer, value?.totalRevenue)

        writer.name("buyer_type")
        nullableStringAdapter.toJson(writer, value?.buyerType)

        writer.name("crewTipCount")
        nullableStringAdapter.toJson(writer, value?.crewTipCount)

        writer.name("crewTipRevenue")
        nullableDoubleAdapter.toJson(writer, value?.crewTipRevenue)

        writer.name("currency")
        nullableStringAdapter.toJson(writer, value?.currency)

        writer.name("driverTipCount")
        nullableStringAdapter.toJson(writer, value?.driverTipCount)

        writer.name("driverTipRevenue")
        // The value read from diverTipRevenue goes out under the key driverTipRevenue, matching
        // what fromJson reads.
        nullableDoubleAdapter.toJson(writer, value?.diverTipRevenue)

        writer.name("fee_total")
        nullableDoubleAdapter.toJson(writer, value?.feeTotal)

        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value?.orderId)

        writer.name("order_reservation_time")
        nullableStringAdapter.toJson(writer, value?.orderTime)

        writer.name("order_type")
        nullableStringAdapter.toJson(writer, value?.orderType)

        writer.name("store_id")
        nullableIntAdapter.toJson(writer, value?.storeId)

        writer.name("subtotal")
        nullableDoubleAdapter.toJson(writer, value?.subtotal)

        writer.name("tax")
        nullableDoubleAdapter.toJson(writer, value?.tax)

        // Closes the object opened by beginObject; the two calls must stay paired.
        writer.endObject()
    }
}
