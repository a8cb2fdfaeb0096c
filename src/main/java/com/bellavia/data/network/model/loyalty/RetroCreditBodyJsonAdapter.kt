/*
 * Converts RetroCreditBody to and from a JSON object with Moshi. fromJson reads the object once
 * and sends each of the six keys, by its index in options, to one of three shared delegate
 * adapters. The values are held in local variables. After the object closes, the result is built
 * by the primary constructor if restaurantResults was present. Otherwise it goes through a
 * defaults constructor that is looked up by reflection and kept in constructorRef. toJson writes
 * all six keys back in a fixed order.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.data.network.model.restaurant.Restaurant
import java.lang.reflect.Constructor

internal class RetroCreditBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RetroCreditBody>() {

    /**
     * The position of each key here is the number selectName returns, so the when branches in
     * fromJson must be renumbered if a key is added or moved.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "restaurantId", "transactionDate", "checkNumber",
        "onlineOrderId", "transactionAmount", "restaurantResults"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "restaurantId")

    /**
     * One nullable string adapter serves all four string keys, so a JSON null for any of them is
     * kept as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "transactionDate")

    private val restaurantListAdapter: JsonAdapter<List<Restaurant>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Restaurant::class.java),
            emptySet(), "restaurantResults")

    /**
     * The first parse without restaurantResults does the reflective lookup, and later parses reuse
     * it; Volatile lets other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RetroCreditBody>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("RetroCreditBody")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RetroCreditBody {
        var restaurantId: Int? = null
        var transactionDate: String? = null
        var checkNumber: String? = null
        var onlineOrderId: String? = null
        var transactionAmount: String? = null
        var restaurantResults: List<Restaurant>? = null
        // Bit 5 is cleared once restaurantResults is read; set bits select defaults in the synthetic constructor
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once, while an absent key is only
                // caught after endObject by the missingProperty check; a repeated key overwrites
                // the earlier value.
                0 -> restaurantId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("restaurantId", "restaurantId", reader)
                1 -> transactionDate = stringAdapter.fromJson(reader)
                2 -> checkNumber = stringAdapter.fromJson(reader)
                // The JSON key onlineOrderId fills the local that is later passed as the orderId
                // property.
                3 -> onlineOrderId = stringAdapter.fromJson(reader)
                4 -> transactionAmount = stringAdapter.fromJson(reader)
                5 -> {
                    restaurantResults = restaurantListAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("restaurantResults", "restaurantResults", reader)
                    mask0 = -33
                }
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // With the list present every argument is known, so no reflection is needed.
        if (mask0 == -33) {
            return RetroCreditBody(
                restaurantId = restaurantId ?: throw JsonUtil.missingProperty("restaurantId", "restaurantId", reader),
                transactionDate = transactionDate,
                checkNumber = checkNumber,
                orderId = onlineOrderId,
                transactionAmount = transactionAmount,
                restaurantResults = restaurantResults as List<Restaurant>
            )
        }

        // Reached only when restaurantResults was absent, so mask0 is still -1 and the constructor
        // uses RetroCreditBody's own default for that argument instead of the null passed in; the
        // parameter list is the six fields followed by the Int mask and the marker type.
        val localConstructor: Constructor<RetroCreditBody> = this.constructorRef
            ?: RetroCreditBody::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            restaurantId ?: throw JsonUtil.missingProperty("restaurantId", "restaurantId", reader),
            transactionDate,
            checkNumber,
            onlineOrderId,
            transactionAmount,
            restaurantResults,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetroCreditBody?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("restaurantId")
        intAdapter.toJson(writer, value_.restaurantId)
        writer.name("transactionDate")
        stringAdapter.toJson(writer, value_.transactionDate)
        writer.name("checkNumber")
        stringAdapter.toJson(writer, value_.checkNumber)
        writer.name("onlineOrderId")
        // The orderId property is written under the key onlineOrderId, mirroring the read side.
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("transactionAmount")
        stringAdapter.toJson(writer, value_.transactionAmount)
        writer.name("restaurantResults")
        restaurantListAdapter.toJson(writer, value_.restaurantResults)
        writer.endObject()
    }
}
