/*
 * Reads and writes AuthorizationTransactionBody as a JSON object with three optional keys.
 * fromJson records in a bitmask which keys appeared. When all three were seen, it calls the
 * primary constructor. Otherwise it calls the defaults-aware constructor by reflection, so absent
 * keys receive their declared defaults. That reflective constructor is looked up once and cached
 * in constructorRef. toJson always writes all three keys in declaration order.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AuthorizationTransactionBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorizationTransactionBody>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("authorizationTransactionId",
            "amount", "paymentProviderId")

    /**
     * Shared by both string keys, authorizationTransactionId and paymentProviderId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "authorizationTransactionId")

    /**
     * javaObjectType selects the boxed Double, so JSON null decodes to null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    /**
     * Caches the reflective constructor. Volatile makes a value stored by one thread visible to
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorizationTransactionBody>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("AuthorizationTransactionBody").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorizationTransactionBody {
        var authorizationTransactionId: String? = null
        var amount: Double? = null
        var paymentProviderId: String? = null
        // Bit 0 stands for authorizationTransactionId, bit 1 for amount and bit 2 for
        // paymentProviderId. A set bit means the key was not read, and -1 starts with all bits
        // set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authorizationTransactionId = nullableStringAdapter.fromJson(reader)
                    // A JSON null still counts as present, so it clears bit 0 as well.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    paymentProviderId = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning every key appeared. For example, a
        // body with only amount leaves the mask at 0xfffffffd, with bits 0 and 2 still set, so the
        // else branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthorizationTransactionBody(
                authorizationTransactionId = authorizationTransactionId,
                amount = amount,
                paymentProviderId = paymentProviderId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AuthorizationTransactionBody> = this.constructorRef
            ?: AuthorizationTransactionBody::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaObjectType, String::class.java, Int::class.java,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor uses the declared default for each parameter whose bit is still set.
            // Its parameter list is the three properties, an int mask and a marker; the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                authorizationTransactionId,
                amount,
                paymentProviderId,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorizationTransactionBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorizationTransactionId")
        nullableStringAdapter.toJson(writer, value_.authorizationTransactionId)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("paymentProviderId")
        nullableStringAdapter.toJson(writer, value_.paymentProviderId)
        writer.endObject()
    }
}
