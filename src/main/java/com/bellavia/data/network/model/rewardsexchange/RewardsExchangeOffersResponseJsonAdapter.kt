/*
 * Reads and writes RewardsExchangeOffersResponse with Moshi, mapping its single property to the
 * JSON key rewardStoreOffers. fromJson clears bit 0 of a mask when that key appears. It then uses
 * the plain constructor, or, if the key was absent, a cached reflective constructor that applies
 * the declared default.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class RewardsExchangeOffersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsExchangeOffersResponse>() {
    @Volatile
    private var constructorRef: Constructor<RewardsExchangeOffersResponse>? = null

    private val options: JsonReaderOptions = JsonReaderOptions.of("rewardStoreOffers")
    /**
     * Each list element is read by the adapter Moshi supplies for RewardsExchangeOffers.
     */
    private val nullableListAdapter: JsonAdapter<List<RewardsExchangeOffers>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RewardsExchangeOffers::class.java), emptySet(), "rewardsExchangeOffers")

    override fun fromJson(reader: JsonReader): RewardsExchangeOffersResponse {
        var rewardsExchangeOffers: List<RewardsExchangeOffers>? = null
        // Bit 0 is cleared once the list has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    rewardsExchangeOffers = nullableListAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so the key was present. A JSON null there still reaches the
        // constructor directly as null.
        if (mask == -2) {
            return RewardsExchangeOffersResponse(rewardsExchangeOffers)
        }

        // Only an absent key reaches this point, leaving mask at -1 so the constructor substitutes
        // the default for the list.
        val constructor = constructorRef ?: RewardsExchangeOffersResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return constructor.newInstance(rewardsExchangeOffers, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RewardsExchangeOffersResponse?) {
        // Null values are rejected unless this adapter is wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rewardStoreOffers"); nullableListAdapter.toJson(writer, value.rewardsExchangeOffers)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the built string.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("RewardsExchangeOffersResponse").append(')') }
}
