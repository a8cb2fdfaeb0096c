/*
 * Converts the nine-field payment card body between JSON and NewPaymentCardBody with Moshi's
 * streaming reader and writer. fromJson matches each key to an index in the options table and
 * collects the values in local slots. After the object closes, it checks the four required fields
 * and builds the body. Four fields (tokenizedAccountNumber, lastFourAccountNumbers, paymentMethod,
 * paymentProviderId) must be present and non-null and are read through accountTokenAdapter. The
 * other five may be null or absent and go through cardHolderNameAdapter. toJson writes the same
 * nine keys back in a fixed order.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class NewPaymentCardBodyJsonAdapter(moshi: Moshi) : JsonAdapter<NewPaymentCardBody>() {
    /**
     * The order here matters because selectName returns the position of the matched key, so the
     * branches 0 to 8 in fromJson must follow this list.
     */
    private val options = JsonReaderOptions.of(
        "tokenizedAccountNumber", "cardHolderName", "lastFourAccountNumbers", "paymentMethod",
        "paymentProviderId", "expiration", "billingZip", "recaptchaAccount", "recaptchaToken",
    )

    /**
     * Used for every field that must not be null; the adapter itself may return null, so fromJson
     * throws when it does.
     */
    private val accountTokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountToken")

    /**
     * Used for the five optional string fields; a JSON null becomes a Kotlin null that is stored
     * as it is.
     */
    private val cardHolderNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cardHolderName")

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. A required
     * field fails in one of two ways: an explicit null throws unexpectedNull while reading, and an
     * absent key throws missingProperty after the loop. For example,
     * {"tokenizedAccountNumber":"t","lastFourAccountNumbers":"1234","paymentMethod":"m"} passes
     * the first three checks and ends at the throw for paymentProviderId.
     */
    override fun fromJson(reader: JsonReader): NewPaymentCardBody {
        reader.beginObject()
        // Every slot starts null so that a key never seen can be told apart after the loop;
        // optional fields simply keep null when absent.
        var nullableAccountToken: String? = null
        var nullableCardHolderName: String? = null
        var nullableLastFourAccountNumbers: String? = null
        var nullablePaymentMethod: String? = null
        var nullablePaymentProviderId: String? = null
        var nullableExpiration: String? = null
        var nullableBillingZip: String? = null
        var nullableRecaptchaAccount: String? = null
        var nullableRecaptchaToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val accountId: String? = accountTokenAdapter.fromJson(reader)
                    if (accountId == null) {
                        // The first argument is the Kotlin property name and the second is the
                        // JSON key, so the error names both.
                        throw JsonUtil.unexpectedNull(
                            "accountToken", "tokenizedAccountNumber", reader,
                        )
                    }
                    nullableAccountToken = accountId
                }
                1 -> {
                    nullableCardHolderName = cardHolderNameAdapter.fromJson(reader)
                }
                2 -> {
                    val accountNumbers: String? = accountTokenAdapter.fromJson(reader)
                    if (accountNumbers == null) {
                        throw JsonUtil.unexpectedNull(
                            "lastFourAccountNumbers", "lastFourAccountNumbers", reader,
                        )
                    }
                    nullableLastFourAccountNumbers = accountNumbers
                }
                3 -> {
                    val paymentMethod: String? = accountTokenAdapter.fromJson(reader)
                    if (paymentMethod == null) {
                        throw JsonUtil.unexpectedNull(
                            "paymentMethod", "paymentMethod", reader,
                        )
                    }
                    nullablePaymentMethod = paymentMethod
                }
                4 -> {
                    val paymentProviderId: String? = accountTokenAdapter.fromJson(reader)
                    if (paymentProviderId == null) {
                        throw JsonUtil.unexpectedNull(
                            "paymentProviderId", "paymentProviderId", reader,
                        )
                    }
                    nullablePaymentProviderId = paymentProviderId
                }
                5 -> {
                    nullableExpiration = cardHolderNameAdapter.fromJson(reader)
                }
                6 -> {
                    nullableBillingZip = cardHolderNameAdapter.fromJson(reader)
                }
                7 -> {
                    nullableRecaptchaAccount = cardHolderNameAdapter.fromJson(reader)
                }
                8 -> {
                    nullableRecaptchaToken = cardHolderNameAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName leaves an unknown name unread, so skipName must come before
                    // skipValue, which drops the value whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is only reached when the key was absent, since a present null has already thrown
        // inside the loop.
        if (nullableAccountToken == null) {
            throw JsonUtil.missingProperty("accountToken", "tokenizedAccountNumber", reader)
        }
        if (nullableLastFourAccountNumbers == null) {
            throw JsonUtil.missingProperty(
                "lastFourAccountNumbers", "lastFourAccountNumbers", reader,
            )
        }
        if (nullablePaymentMethod == null) {
            throw JsonUtil.missingProperty("paymentMethod", "paymentMethod", reader)
        }
        // paymentProviderId is checked last; by this point the other three required slots are
        // smart-cast to non-null, so the constructor receives them as String.
        if (nullablePaymentProviderId != null) {
            return NewPaymentCardBody(
                nullableAccountToken,
                nullableCardHolderName,
                nullableLastFourAccountNumbers,
                nullablePaymentMethod,
                nullablePaymentProviderId,
                nullableExpiration,
                nullableBillingZip,
                nullableRecaptchaAccount,
                nullableRecaptchaToken,)
        } else {
            throw JsonUtil.missingProperty(
                "paymentProviderId", "paymentProviderId", reader,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewPaymentCardBody?) {
        // A plain adapter refuses null, and wrapping it with nullSafe() makes it write a JSON null
        // instead.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        // A null optional value is passed on unchanged, and the writer's serializeNulls setting
        // decides whether its key appears in the output.
        writer.name("tokenizedAccountNumber")
        accountTokenAdapter.toJson(writer, value.accountToken)
        writer.name("cardHolderName")
        cardHolderNameAdapter.toJson(writer, value.cardHolderName)
        writer.name("lastFourAccountNumbers")
        accountTokenAdapter.toJson(writer, value.lastFourAccountNumbers)
        writer.name("paymentMethod")
        accountTokenAdapter.toJson(writer, value.paymentMethod)
        writer.name("paymentProviderId")
        accountTokenAdapter.toJson(writer, value.paymentProviderId)
        writer.name("expiration")
        cardHolderNameAdapter.toJson(writer, value.expiration)
        writer.name("billingZip")
        cardHolderNameAdapter.toJson(writer, value.billingZip)
        writer.name("recaptchaAccount")
        cardHolderNameAdapter.toJson(writer, value.recaptchaAccount)
        writer.name("recaptchaToken")
        cardHolderNameAdapter.toJson(writer, value.recaptchaToken)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(40, "GeneratedJsonAdapter(NewPaymentCardBody)")
}
