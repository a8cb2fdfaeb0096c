/*
 * Converts PaymentCard objects to and from JSON objects with Moshi, handing each value to an
 * adapter taken from the Moshi instance at construction. toJson writes every field in the order of
 * the options list, and sends isGiftCard through HashUtils.writeField. fromJson reads keys in any
 * order, skips unknown ones and gathers values into locals. Only isGiftCard is tracked in a bit
 * mask. When it appears the public constructor is called directly; when it is absent, a reflective
 * default-arguments constructor is looked up once, cached, and given the mask.
 */
package com.bellavia.data.network.model.payments

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor
import java.util.Date

class PaymentCardJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCard>() {
    /**
     * Each name's position is the index that selectName returns and that fromJson's when branches
     * test, so 0 is tokenId and 11 is isGiftCard. Reordering this list without renumbering those
     * branches would store values in the wrong locals.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "tokenId",
        "billingAddress",
        "billingCity",
        "billingCountry",
        "billingStateProvince",
        "billingZip",
        "cardHolderName",
        "customerId",
        "expiration",
        "expirationMonth",
        "expirationYear",
        "isGiftCard",
        "lastFourAccountNumbers",
        "paymentMethod",
        "paymentProviderDbId",
        "paymentProviderId",
        "paymentTypeId",
        "tokenizedAccountNumber"
    )

    /**
     * Long? adapter used for both tokenId (the cardId property) and customerId.
     */
    private val cardIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "cardId"
    )

    /**
     * Shared by every String? property, not only billingAddress.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "billingAddress"
    )

    private val expirationAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "expiration"
    )

    /**
     * fromJson still checks its result for null and rejects it, because isGiftCard is passed as a
     * non-null primitive boolean to both constructors.
     */
    private val isGiftCardAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isGiftCard"
    )

    /**
     * Int? adapter shared by paymentProviderDbId and paymentTypeId.
     */
    private val paymentProviderDbIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "paymentProviderDbId"
    )

    @Volatile private var cachedConstructor: Constructor<PaymentCard>? = null

    /**
     * Refuses a null card instead of writing JSON null. Key names and order mirror the options
     * list, and the cardId property goes out under tokenId.
     */
    override fun toJson(writer: JsonWriter, value: PaymentCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("tokenId")
            cardIdAdapter.toJson(writer, value.cardId)
            writer.name("billingAddress")
            stringAdapter.toJson(writer, value.billingAddress)
            writer.name("billingCity")
            stringAdapter.toJson(writer, value.billingCity)
            writer.name("billingCountry")
            stringAdapter.toJson(writer, value.billingCountry)
            writer.name("billingStateProvince")
            stringAdapter.toJson(writer, value.billingStateProvince)
            writer.name("billingZip")
            stringAdapter.toJson(writer, value.billingZip)
            writer.name("cardHolderName")
            stringAdapter.toJson(writer, value.cardHolderName)
            writer.name("customerId")
            cardIdAdapter.toJson(writer, value.customerId)
            writer.name("expiration")
            expirationAdapter.toJson(writer, value.expiration)
            writer.name("expirationMonth")
            stringAdapter.toJson(writer, value.expirationMonth)
            writer.name("expirationYear")
            stringAdapter.toJson(writer, value.expirationYear)
            writer.name("isGiftCard")
            // Writes the flag, then the name of the next field
            HashUtils.writeField(
                value.isGiftCard,
                isGiftCardAdapter,
                writer,
                "lastFourAccountNumbers"
            )
            // Nothing writes a name just before this value, so it relies on HashUtils.writeField
            // having written the lastFourAccountNumbers key. Moving this line or changing that
            // call's last argument would leave a value without a matching key.
            stringAdapter.toJson(writer, value.lastFourAccountNumbers)
            writer.name("paymentMethod")
            stringAdapter.toJson(writer, value.paymentMethod)
            writer.name("paymentProviderDbId")
            paymentProviderDbIdAdapter.toJson(writer, value.paymentProviderDbId)
            writer.name("paymentProviderId")
            stringAdapter.toJson(writer, value.paymentProviderId)
            writer.name("paymentTypeId")
            paymentProviderDbIdAdapter.toJson(writer, value.paymentTypeId)
            writer.name("tokenizedAccountNumber")
            stringAdapter.toJson(writer, value.tokenizedAccountNumber)
            writer.endObject()
        }
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(33, "GeneratedJsonAdapter(PaymentCard)")

    /**
     * Reads one JSON object into one local per property, then builds the card. A key repeated in
     * the input overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PaymentCard {
        reader.beginObject()
        var cardId: Long? = null
        var billingAddress: String? = null
        var billingCity: String? = null
        var billingCountry: String? = null
        var billingStateProvince: String? = null
        var billingZip: String? = null
        var cardHolderName: String? = null
        var customerId: Long? = null
        var expiration: Date? = null
        var expirationMonth: String? = null
        var expirationYear: String? = null
        // false only fills the primitive slot. If the key never appears, bit 11 stays set in the
        // mask and the default-arguments constructor decides that parameter.
        var isGiftCard = false
        var lastFourAccountNumbers: String? = null
        var paymentMethod: String? = null
        var paymentProviderDbId: Int? = null
        var paymentProviderId: String? = null
        var paymentTypeId: Int? = null
        var tokenizedAccountNumber: String? = null
        // All bits set means no tracked parameter has been supplied yet. Only bit 11 (value 2048,
        // isGiftCard's position) is ever cleared, so the mask ends as either -1 or -2049 (-1 minus
        // 2048).
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1, selectName has not consumed the name, so both the name and its value
                    // are skipped, including a whole nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardId = cardIdAdapter.fromJson(reader)
                1 -> billingAddress = stringAdapter.fromJson(reader)
                2 -> billingCity = stringAdapter.fromJson(reader)
                3 -> billingCountry = stringAdapter.fromJson(reader)
                4 -> billingStateProvince = stringAdapter.fromJson(reader)
                5 -> billingZip = stringAdapter.fromJson(reader)
                6 -> cardHolderName = stringAdapter.fromJson(reader)
                7 -> customerId = cardIdAdapter.fromJson(reader)
                8 -> expiration = expirationAdapter.fromJson(reader)
                9 -> expirationMonth = stringAdapter.fromJson(reader)
                10 -> expirationYear = stringAdapter.fromJson(reader)
                11 -> {
                    val boolean = isGiftCardAdapter.fromJson(reader)
                    if (boolean != null) {
                        isGiftCard = boolean
                        // Clearing bit 11 records that isGiftCard was supplied, which turns -1
                        // into -2049.
                        mask = -2049
                    } else {
                        // An explicit JSON null fails the whole read; it does not fall back to a
                        // default.
                        throw JsonUtil.unexpectedNull("isGiftCard", "isGiftCard", reader)
                    }
                }
                12 -> lastFourAccountNumbers = stringAdapter.fromJson(reader)
                13 -> paymentMethod = stringAdapter.fromJson(reader)
                14 -> paymentProviderDbId = paymentProviderDbIdAdapter.fromJson(reader)
                15 -> paymentProviderId = stringAdapter.fromJson(reader)
                16 -> paymentTypeId = paymentProviderDbIdAdapter.fromJson(reader)
                17 -> tokenizedAccountNumber = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -2049 means the only tracked field arrived, so every local goes to the plain constructor
        // as it is. Keys that never appeared are passed as null.
        return if (mask == -2049) {
            val it = PaymentCard(
                cardId,
                billingAddress,
                billingCity,
                billingCountry,
                billingStateProvince,
                billingZip,
                cardHolderName,
                customerId,
                expiration,
                expirationMonth,
                expirationYear,
                isGiftCard,
                lastFourAccountNumbers,
                paymentMethod,
                paymentProviderDbId,
                paymentProviderId,
                paymentTypeId,
                tokenizedAccountNumber
            )
            it
        } else {
            // A missing field falls back to its default through the synthetic default-arguments constructor
            var constructor = cachedConstructor
            // The parameter types must match PaymentCard's constructor in order, with a primitive
            // boolean for isGiftCard, then an int mask and the marker class. Otherwise
            // getDeclaredConstructor throws NoSuchMethodException. Adding a property means
            // updating this list, options, toJson and both constructor calls.
            if (constructor == null) {
                constructor = PaymentCard::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Date::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = constructor
            }
            // Here mask is -1, so bit 11 asks for the isGiftCard default. The final null fills the
            // marker parameter.
            constructor.newInstance(
                cardId,
                billingAddress,
                billingCity,
                billingCountry,
                billingStateProvince,
                billingZip,
                cardHolderName,
                customerId,
                expiration,
                expirationMonth,
                expirationYear,
                isGiftCard,
                lastFourAccountNumbers,
                paymentMethod,
                paymentProviderDbId,
                paymentProviderId,
                paymentTypeId,
                tokenizedAccountNumber,
                mask,
                null
            )
        }
    }
}
