/*
 * Converts AdobeOrderData to and from a JSON object for Moshi. Reading walks the object once: each
 * key is matched against a fixed name table, and the value is parsed by a shared adapter for its
 * type into a local variable. While reading, a 32-bit mask records which optional properties
 * appeared. At the end it either calls the constructor directly or uses Kotlin's synthetic
 * defaults constructor, which is found once by reflection and then cached. Writing emits all 22
 * properties in the same order as the name table, so the positions in the table, the `when` cases
 * and the mask bits must stay in step.
 */
package com.bellavia.domain.analytics.model

import com.bellavia.CustomerType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * The delegate adapters below are resolved from the given Moshi instance once, when this adapter
 * is built, and each is shared by every property of its type.
 */
class AdobeOrderDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdobeOrderData>() {
    /**
     * The position of each name is the number selectName returns, which picks the `when` case and
     * the mask bit in fromJson. Inserting or reordering names here without renumbering those cases
     * would route values to the wrong properties.
     */
    private val options = JsonReaderOptions.of(
        "orderID",
        "checkoutType",
        "paymentMethod",
        "pickupTime",
        "promoCode",
        "purchaseID",
        "donationCount",
        "donationAmount",
        "crewTipCount",
        "crewTipAmount",
        "driverTipCount",
        "driverTipAmount",
        "priceTotal",
        "groupOrderParticipants",
        "pointsRedeemed",
        "deliveryFeeAmount",
        "serviceFeeAmount",
        "regulatoryFeeAmount",
        "priceBagTotalAmount",
        "priceSubTotal",
        "pricePromoAmount",
        "taxRevenue"
    )
    /**
     * One String adapter serves all six string properties. The field name passed is that of the
     * first such property only.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderID")
    private val customerTypeAdapter: JsonAdapter<CustomerType> =
        moshi.adapter(CustomerType::class.java, emptySet(), "checkoutType")
    private val interactionCountAdapter: JsonAdapter<InteractionCount?> =
        moshi.adapter(InteractionCount::class.java, emptySet(), "donationCount")
    /**
     * The boxed Double type is requested so that the money fields can hold null.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "donationAmount")
    /**
     * Unlike the others, this is the primitive int type, matching the non-null pointsRedeemed. A
     * null it returns is rejected at the read site.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "pointsRedeemed")

    @Volatile
    private var constructorOrNull: Constructor<AdobeOrderData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AdobeOrderData)"

    /**
     * Reads one JSON object into locals and then builds the instance. A missing or null
     * checkoutType, or a null pointsRedeemed, ends the read with an exception.
     */
    override fun fromJson(reader: JsonReader): AdobeOrderData =
        with(reader) {
            beginObject()
            // Starts with all 32 bits set. Each optional property clears its own bit when read:
            // orderID bit 0, paymentMethod bit 2, and so on up to taxRevenue bit 21. Bit 1 belongs
            // to checkoutType, which has no default and is never cleared.
            var index = -1
            var orderID: String? = null
            var checkoutType: CustomerType? = null
            var paymentMethod: String? = null
            var pickupTime: String? = null
            var promoCode: String? = null
            var purchaseID: String? = null
            var donationCount: InteractionCount? = null
            var donationAmount: Double? = null
            var crewTipCount: InteractionCount? = null
            var crewTipAmount: Double? = null
            var driverTipCount: InteractionCount? = null
            var driverTipAmount: Double? = null
            var priceTotal: String? = null
            var groupOrderParticipants: String? = null
            // Starts at 0 rather than null, and every later assignment is non-null. The value
            // handed to the primitive int parameter in the reflective path therefore can never be
            // null.
            var pointsRedeemed: Int? = 0
            var deliveryFeeAmount: Double? = null
            var serviceFeeAmount: Double? = null
            var regulatoryFeeAmount: Double? = null
            var priceBagTotalAmount: Double? = null
            var priceSubTotal: Double? = null
            var pricePromoAmount: Double? = null
            var taxRevenue: Double? = null
            while (hasNext()) {
                // Returns the position of the current name in options, or -1 when the name is not
                // in the table. A key that appears twice is read twice, and the later value wins;
                // its bit is simply cleared again.
                when (selectName(options)) {
                    -1 -> { // Unknown name, skip it
                        // The name and its whole value are both consumed, so extra keys in the
                        // input do not fail the read.
                        skipName()
                        skipValue()
                    }

                    0 -> { // orderID
                        orderID = stringAdapter.fromJson(this)
                        // An explicit JSON null also counts as present and clears the bit.
                        // Example: an object with only checkoutType and orderID leaves index at
                        // 0xfffffffe, which differs from 0xffc00002, so the defaults path runs.
                        index = index and 0xfffffffe.toInt() // 1111_1111_1111_1110
                    }

                    1 -> { // checkoutType
                        // A JSON null here throws at once. An absent key is caught later, at
                        // construction. No mask bit is touched because checkoutType can never take
                        // a default.
                        checkoutType = customerTypeAdapter.fromJson(this) ?: throw JsonUtil.unexpectedNull(
                            "checkoutType",
                            "checkoutType",
                            this
                        )
                    }

                    2 -> { // paymentMethod
                        paymentMethod = stringAdapter.fromJson(this)
                        index = index and 0xfffffffb.toInt() // 1111_1111_1111_1011
                    }

                    3 -> { // pickupTime
                        pickupTime = stringAdapter.fromJson(this)
                        index = index and 0xfffffff7.toInt() // 1111_1111_1111_0111
                    }

                    4 -> { // promoCode
                        promoCode = stringAdapter.fromJson(this)
                        index = index and 0xffffffef.toInt() // 1111_1111_1110_1111
                    }

                    5 -> { // purchaseID
                        purchaseID = stringAdapter.fromJson(this)
                        index = index and 0xffffffdf.toInt() // 1111_1111_1101_1111
                    }

                    6 -> { // donationCount
                        donationCount = interactionCountAdapter.fromJson(this)
                        index = index and 0xffffffbf.toInt() // 1111_1111_1011_1111
                    }

                    7 -> { // donationAmount
                        donationAmount = doubleAdapter.fromJson(this)
                        index = index and 0xffffff7f.toInt() // 1111_1111_0111_1111
                    }

                    8 -> { // crewTipCount
                        crewTipCount = interactionCountAdapter.fromJson(this)
                        index = index and 0xfffffeff.toInt() // 1111_1110_1111_1111
                    }

                    9 -> { // crewTipAmount
                        crewTipAmount = doubleAdapter.fromJson(this)
                        index = index and 0xfffffdff.toInt() // 1111_1101_1111_1111
                    }

                    10 -> { // driverTipCount
                        driverTipCount = interactionCountAdapter.fromJson(this)
                        index = index and 0xfffffbff.toInt() // 1111_1011_1111_1111
                    }

                    11 -> { // driverTipAmount
                        driverTipAmount = doubleAdapter.fromJson(this)
                        index = index and 0xfffff7ff.toInt() // 1111_0111_1111_1111
                    }

                    12 -> { // priceTotal
                        priceTotal = stringAdapter.fromJson(this)
                        index = index and 0xffffefff.toInt() // 1110_1111_1111_1111
                    }

                    13 -> { // groupOrderParticipants
                        groupOrderParticipants = stringAdapter.fromJson(this)
                        index = index and 0xffffdfff.toInt() // 1101_1111_1111_1111
                    }

                    14 -> { // pointsRedeemed
                        // pointsRedeemed is a non-null Int, so a JSON null is rejected rather than
                        // falling back to the default 0. The property still clears bit 14 when it
                        // is present.
                        pointsRedeemed = intAdapter.fromJson(this)
                            ?: throw JsonUtil.unexpectedNull("pointsRedeemed", "pointsRedeemed", this)
                        index = index and 0xffffbfff.toInt() // 1011_1111_1111_1111
                    }

                    15 -> { // deliveryFeeAmount
                        deliveryFeeAmount = doubleAdapter.fromJson(this)
                        index = index and 0xffff7fff.toInt() // 0111_1111_1111_1111
                    }

                    16 -> { // serviceFeeAmount
                        serviceFeeAmount = doubleAdapter.fromJson(this)
                        index = index and 0xfffeffff.toInt() // 1110_1111_1111_1111_1111
                    }

                    17 -> { // regulatoryFeeAmount
                        regulatoryFeeAmount = doubleAdapter.fromJson(this)
                        index = index and 0xfffdffff.toInt() // 1101_1111_1111_1111_1111
                    }

                    18 -> { // priceBagTotalAmount
                        priceBagTotalAmount = doubleAdapter.fromJson(this)
                        index = index and 0xfffbffff.toInt() // 1011_1111_1111_1111_1111
                    }

                    19 -> { // priceSubTotal
                        priceSubTotal = doubleAdapter.fromJson(this)
                        index = index and 0xfff7ffff.toInt() // 0111_1111_1111_1111_1111
                    }

                    20 -> { // pricePromoAmount
                        pricePromoAmount = doubleAdapter.fromJson(this)
                        index = index and 0xffefffff.toInt() // 1110_1111_1111_1111_1111_1111
                    }

                    21 -> { // taxRevenue
                        taxRevenue = doubleAdapter.fromJson(this)
                        // Bit 21 is the highest bit in use, so bits 22 to 31 are never cleared.
                        // That is why the all-present value 0xffc00002 keeps them set, along with
                        // bit 1.
                        index = index and 0xffdfffff.toInt() // 1101_1111_1111_1111_1111_1111
                    }

                    else -> skipValue()
                }
            }
            // Consumes the closing brace. Only after this can a missing checkoutType be detected,
            // when the constructor arguments are evaluated.
            endObject()
            // All optional fields were present: use the primary constructor directly
            if (index == 0xffc00002.toInt()) {
                // Every optional value was read from the input, so passing them directly gives the
                // same result as the defaults path, without reflection. The `?: 0` only satisfies
                // the non-null parameter type.
                AdobeOrderData(
                    orderID,
                    checkoutType
                        ?: throw JsonUtil.missingProperty("checkoutType", "checkoutType", reader),
                    paymentMethod,
                    pickupTime,
                    promoCode,
                    purchaseID,
                    donationCount,
                    donationAmount,
                    crewTipCount,
                    crewTipAmount,
                    driverTipCount,
                    driverTipAmount,
                    priceTotal,
                    groupOrderParticipants,
                    pointsRedeemed ?: 0,
                    deliveryFeeAmount,
                    serviceFeeAmount,
                    regulatoryFeeAmount,
                    priceBagTotalAmount,
                    priceSubTotal,
                    pricePromoAmount,
                    taxRevenue,
                )
            } else {
                // Reflective access to the defaults constructor
                val localConstructor: Constructor<AdobeOrderData> =
                    this@AdobeOrderDataJsonAdapter.constructorOrNull ?: AdobeOrderData::class.java.getDeclaredConstructor(
                        String::class.java,
                        CustomerType::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        InteractionCount::class.java,
                        Double::class.javaObjectType,
                        InteractionCount::class.java,
                        Double::class.javaObjectType,
                        InteractionCount::class.java,
                        Double::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                        .also {
                            // The lookup runs only while the cache is empty. Later reads that lack
                            // some optional field reuse the stored constructor.
                            this@AdobeOrderDataJsonAdapter.constructorOrNull = it
                        }
                // The last two arguments are the mask and the marker slot. Each set bit makes the
                // synthetic constructor replace that parameter with its declared default, whatever
                // value is passed in that position. Example: mask 0xfffffffe keeps the parsed
                // orderID, while paymentMethod through taxRevenue take their defaults and
                // pointsRedeemed becomes 0.
                localConstructor.newInstance(
                    orderID,
                    checkoutType
                        ?: throw JsonUtil.missingProperty("checkoutType", "checkoutType", reader),
                    paymentMethod,
                    pickupTime,
                    promoCode,
                    purchaseID,
                    donationCount,
                    donationAmount,
                    crewTipCount,
                    crewTipAmount,
                    driverTipCount,
                    driverTipAmount,
                    priceTotal,
                    groupOrderParticipants,
                    pointsRedeemed,
                    deliveryFeeAmount,
                    serviceFeeAmount,
                    regulatoryFeeAmount,
                    priceBagTotalAmount,
                    priceSubTotal,
                    pricePromoAmount,
                    taxRevenue,
                    index,
                    null,
                )
            }
        }

    /**
     * Writes every property, null or not, in the order of the name table. Each value goes through
     * the same delegate adapter used for reading, so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AdobeOrderData?) {
        // A null instance is refused here. To write a nullable value, callers must wrap this
        // adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        with(writer) {
            beginObject()
            // Null values are still handed to their adapters. Whether a null name/value pair then
            // appears in the output depends on the writer's serializeNulls setting.
            name("orderID")
            stringAdapter.toJson(this, value.orderID)
            name("checkoutType")
            customerTypeAdapter.toJson(this, value.checkoutType)
            name("paymentMethod")
            stringAdapter.toJson(this, value.paymentMethod)
            name("pickupTime")
            stringAdapter.toJson(this, value.pickupTime)
            name("promoCode")
            stringAdapter.toJson(this, value.promoCode)
            name("purchaseID")
            stringAdapter.toJson(this, value.purchaseID)
            name("donationCount")
            interactionCountAdapter.toJson(this, value.donationCount)
            name("donationAmount")
            doubleAdapter.toJson(this, value.donationAmount)
            name("crewTipCount")
            interactionCountAdapter.toJson(this, value.crewTipCount)
            name("crewTipAmount")
            doubleAdapter.toJson(this, value.crewTipAmount)
            name("driverTipCount")
            interactionCountAdapter.toJson(this, value.driverTipCount)
            name("driverTipAmount")
            doubleAdapter.toJson(this, value.driverTipAmount)
            name("priceTotal")
            stringAdapter.toJson(this, value.priceTotal)
            name("groupOrderParticipants")
            stringAdapter.toJson(this, value.groupOrderParticipants)
            name("pointsRedeemed")
            // pointsRedeemed is non-null, so this key is always written with a number, 0 when
            // nothing was redeemed.
            intAdapter.toJson(this, value.pointsRedeemed)
            name("deliveryFeeAmount")
            doubleAdapter.toJson(this, value.deliveryFeeAmount)
            name("serviceFeeAmount")
            doubleAdapter.toJson(this, value.serviceFeeAmount)
            name("regulatoryFeeAmount")
            doubleAdapter.toJson(this, value.regulatoryFeeAmount)
            name("priceBagTotalAmount")
            doubleAdapter.toJson(this, value.priceBagTotalAmount)
            name("priceSubTotal")
            doubleAdapter.toJson(this, value.priceSubTotal)
            name("pricePromoAmount")
            doubleAdapter.toJson(this, value.pricePromoAmount)
            name("taxRevenue")
            doubleAdapter.toJson(this, value.taxRevenue)
            // Closes the object opened above. Any exception thrown by a delegate adapter before
            // this point leaves the writer mid-object.
            endObject()
        }
    }
}
