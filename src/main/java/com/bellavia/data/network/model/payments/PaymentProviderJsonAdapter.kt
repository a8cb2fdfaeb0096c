/*
 * Converts PaymentProvider to and from a JSON object through Moshi. toJson writes the three keys
 * in options order. fromJson reads keys in any order, skips unknown ones and uses a bit mask to
 * record whether supportedPaymentTypes arrived. A present list goes straight to the data-class
 * constructor. An absent one goes through a cached reflective default-arguments constructor, so
 * the declared empty-list default applies.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class PaymentProviderJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentProvider>() {
    /**
     * Position gives the selectName result that fromJson matches: 0 is the id, 1 the name, 2 the
     * list.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "paymentProviderId",
        "paymentProviderName",
        "supportedPaymentTypes"
    )

    /**
     * Shared by paymentProviderId and paymentProviderName.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentProviderId"
    )

    /**
     * Built from a parameterized type so that Moshi's lookup sees the element type as well as
     * List.
     */
    private val supportedPaymentTypesAdapter: JsonAdapter<List<PaymentProviderPaymentType>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PaymentProviderPaymentType::class.java
        ),
        emptySet(),
        "supportedPaymentTypes"
    )

    /**
     * Set on the first read that lacks supportedPaymentTypes and reused after that.
     */
    @Volatile private var cachedConstructor: Constructor<PaymentProvider>? = null

    override fun toJson(writer: JsonWriter, value: PaymentProvider?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("paymentProviderId")
            stringAdapter.toJson(writer, value.paymentProviderId)
            writer.name("paymentProviderName")
            stringAdapter.toJson(writer, value.paymentProviderName)
            writer.name("supportedPaymentTypes")
            supportedPaymentTypesAdapter.toJson(writer, value.supportedPaymentTypes)
            writer.endObject()
        }
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(37, "GeneratedJsonAdapter(PaymentProvider)")

    override fun fromJson(reader: JsonReader): PaymentProvider {
        reader.beginObject()
        // -1 marks every parameter as unset. Only bit 2 (value 4, supportedPaymentTypes) is
        // cleared, which gives -5.
        var mask = -1
        var paymentProviderId: String? = null
        var paymentProviderName: String? = null
        var supportedPaymentTypes: List<PaymentProviderPaymentType>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> paymentProviderId = stringAdapter.fromJson(reader)
                1 -> paymentProviderName = stringAdapter.fromJson(reader)
                2 -> {
                    val list = supportedPaymentTypesAdapter.fromJson(reader)
                    if (list != null) {
                        supportedPaymentTypes = list
                        mask = -5
                    } else {
                        // A JSON null is rejected; it is not turned into the empty-list default.
                        throw JsonUtil.unexpectedNull("supportedPaymentTypes", "supportedPaymentTypes", reader)
                    }
                }
            }
        }
        reader.endObject()
        return if (mask == -5) {
            // The !! holds because the mask becomes -5 only right after a non-null list is stored.
            PaymentProvider(paymentProviderId, paymentProviderName, supportedPaymentTypes!!)
        } else {
            // A missing list falls back to its default through the synthetic default-arguments constructor
            var constructor = cachedConstructor
            if (constructor == null) {
                // Mirrors the synthetic constructor: the three property types, then the int mask
                // and the marker. Changing PaymentProvider's parameters requires changing this
                // list.
                constructor = PaymentProvider::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = constructor
            }
            // With mask -1, bit 2 is set, so the null passed for supportedPaymentTypes is replaced
            // by emptyList(). The id and name have no defaults, so their values pass through.
            constructor.newInstance(paymentProviderId, paymentProviderName, supportedPaymentTypes, mask, null)
        }
    }
}
