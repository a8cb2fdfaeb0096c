/*
 * Reads and writes Payment as a JSON object for Moshi. fromJson maps each known key to an index
 * through options, stores the value in a local, and clears bit N of mask0 for key N. When all
 * twenty keys appear, it calls the primary constructor directly. Otherwise it calls Kotlin's
 * synthetic default-argument constructor through reflection, passing the mask so absent keys take
 * their defaults, and caches that constructor in constructorRef. toJson writes all twenty keys in
 * the same order as options, using four delegate adapters obtained from Moshi once per adapter
 * instance.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNUSED_PARAMETER", "SENSELESS_COMPARISON")
class PaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payment>() {
    /**
     * Each position in this list is the index selectName returns, and the when branches and mask
     * bits in fromJson depend on it; reordering these names would send values to the wrong
     * properties.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("amount",
        "cardHolderName", "chipotleWalletId", "creditCardExpiration", "creditCardSingleUseToken",
        "creditCardType", "creditCardZipCode", "ephemeralPublicKey", "ephemeralPublicKeyHash",
        "giftCardNumber", "lastFourAccountNumbers", "merchantIdentifier", "nativeWalletData",
        "paySignature", "paymentProviderId", "paymentType", "paymentTypeName", "tag",
        "transactionId", "version")

    /**
     * The boxed Double type lets the delegate handle JSON null. The last argument names the
     * property that Moshi reports in its error messages.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "amount")

    /**
     * A single string delegate serves all seventeen String properties, even though it is labelled
     * with the first one.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cardHolderName")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "chipotleWalletId")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "paymentType")

    @Volatile
    private var constructorRef: Constructor<Payment>? = null

    /**
     * The capacity 29 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 7 for
     * "Payment" and 1 for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payment").append(')')
    }

    override fun fromJson(reader: JsonReader): Payment {
        var amount: Double? = null
        var cardHolderName: String? = null
        var chipotleWalletId: Long? = null
        var creditCardExpiration: String? = null
        var creditCardSingleUseToken: String? = null
        var creditCardType: String? = null
        var creditCardZipCode: String? = null
        var ephemeralPublicKey: String? = null
        var ephemeralPublicKeyHash: String? = null
        var giftCardNumber: String? = null
        var lastFourAccountNumbers: String? = null
        var merchantIdentifier: String? = null
        var nativeWalletData: String? = null
        var paySignature: String? = null
        var paymentProviderId: String? = null
        var paymentType: Int? = null
        var paymentTypeName: String? = null
        var tag: String? = null
        var transactionId: String? = null
        var version: String? = null
        // All 32 bits start set. Reading key N clears bit N, so after the loop the low 20 bits
        // mark which keys were absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so extra server fields do
                    // not fail parsing.
                    reader.skipValue()
                }
                0 -> {
                    amount = doubleAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit. A repeated key
                    // clears the same bit again, and its last value wins.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    cardHolderName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    chipotleWalletId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    creditCardExpiration = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    creditCardSingleUseToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    creditCardType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    creditCardZipCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    ephemeralPublicKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    ephemeralPublicKeyHash = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    giftCardNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    lastFourAccountNumbers = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    merchantIdentifier = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    nativeWalletData = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    paySignature = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    paymentProviderId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    paymentType = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    paymentTypeName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    tag = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    version = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
            }
        }
        reader.endObject()
        // 0xfff00000 keeps only the 12 bits above the 20 key bits. For example, JSON with just
        // "amount" and "tag" leaves mask0 at 0xFFFDFFFE, which fails this test and takes the
        // reflective path.
        return if (mask0 == 0xfff00000.toInt()) {
            Payment(
                amount = amount,
                cardHolderName = cardHolderName,
                chipotleWalletId = chipotleWalletId,
                creditCardExpiration = creditCardExpiration,
                creditCardSingleUseToken = creditCardSingleUseToken,
                creditCardType = creditCardType,
                creditCardZipCode = creditCardZipCode,
                ephemeralPublicKey = ephemeralPublicKey,
                ephemeralPublicKeyHash = ephemeralPublicKeyHash,
                giftCardNumber = giftCardNumber,
                lastFourAccountNumbers = lastFourAccountNumbers,
                merchantIdentifier = merchantIdentifier,
                nativeWalletData = nativeWalletData,
                paySignature = paySignature,
                paymentProviderId = paymentProviderId,
                paymentType = paymentType,
                paymentTypeName = paymentTypeName,
                tag = tag,
                transactionId = transactionId,
                version = version
            )
        } else {
            // The synthetic constructor takes the 20 properties, then an int mask whose set bits
            // mean "use the default", then a DefaultConstructorMarker. Its mask parameter is a
            // primitive int, so javaPrimitiveType is needed to match it.
            val localConstructor: Constructor<Payment> = this.constructorRef ?: Payment::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                String::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Caching the constructor avoids repeating getDeclaredConstructor on every partial
                // object.
                this.constructorRef = it
            }
            // Every default is null and every local starts as null, so this path builds the same
            // values the direct call would. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                amount,
                cardHolderName,
                chipotleWalletId,
                creditCardExpiration,
                creditCardSingleUseToken,
                creditCardType,
                creditCardZipCode,
                ephemeralPublicKey,
                ephemeralPublicKeyHash,
                giftCardNumber,
                lastFourAccountNumbers,
                merchantIdentifier,
                nativeWalletData,
                paySignature,
                paymentProviderId,
                paymentType,
                paymentTypeName,
                tag,
                transactionId,
                version,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key on every call, including properties that are null. Whether those nulls
     * appear in the output is decided by the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value: Payment?) {
        if (value == null) {
            // This adapter rejects a null Payment itself; nullSafe() wraps it so that null is
            // written as JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("cardHolderName")
        stringAdapter.toJson(writer, value.cardHolderName)
        writer.name("chipotleWalletId")
        longAdapter.toJson(writer, value.chipotleWalletId)
        writer.name("creditCardExpiration")
        stringAdapter.toJson(writer, value.creditCardExpiration)
        writer.name("creditCardSingleUseToken")
        stringAdapter.toJson(writer, value.creditCardSingleUseToken)
        writer.name("creditCardType")
        stringAdapter.toJson(writer, value.creditCardType)
        writer.name("creditCardZipCode")
        stringAdapter.toJson(writer, value.creditCardZipCode)
        writer.name("ephemeralPublicKey")
        stringAdapter.toJson(writer, value.ephemeralPublicKey)
        writer.name("ephemeralPublicKeyHash")
        stringAdapter.toJson(writer, value.ephemeralPublicKeyHash)
        writer.name("giftCardNumber")
        stringAdapter.toJson(writer, value.giftCardNumber)
        writer.name("lastFourAccountNumbers")
        stringAdapter.toJson(writer, value.lastFourAccountNumbers)
        writer.name("merchantIdentifier")
        stringAdapter.toJson(writer, value.merchantIdentifier)
        writer.name("nativeWalletData")
        stringAdapter.toJson(writer, value.nativeWalletData)
        writer.name("paySignature")
        stringAdapter.toJson(writer, value.paySignature)
        writer.name("paymentProviderId")
        stringAdapter.toJson(writer, value.paymentProviderId)
        writer.name("paymentType")
        integerAdapter.toJson(writer, value.paymentType)
        writer.name("paymentTypeName")
        stringAdapter.toJson(writer, value.paymentTypeName)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
