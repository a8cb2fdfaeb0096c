/*
 * Converts between JSON objects and Delivery values with Moshi. fromJson reads each known key into
 * a local, ignores unknown keys, and then builds a Delivery. toJson writes every property back
 * under the same key names, in the same order as options. Keys are matched through the options
 * list, and each key's position there is the number of its when branch in fromJson. Whether
 * meetsMinimumOrderValue was present is tracked in a bit mask. If it was, the plain constructor is
 * used; if not, a reflective defaults constructor is looked up once, cached in cachedConstructor
 * and reused.
 */
package com.bellavia.data.network.model.order.order

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class DeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<Delivery>() {

    /**
     * Key names in the order fromJson expects. selectName returns a key's position here, so 16 is
     * meetsMinimumOrderValue and 24 is isContactlessDelivery. Reordering or inserting a name
     * shifts every when branch after it.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("deliveryId", "dropOffAddressCity", "dropOffAddressId", "dropOffAddressLine1", "dropOffAddressLine2", "dropOffAddressState", "dropOffAddressZipCode", "dropOffAddressCountryCode", "dropOffContactFirstName", "dropOffContactLastName", "dropOffContactPhoneNumber", "dropOffInstructions", "feeAmount", "feeDiscountAmount", "feeSubTotalAmount", "feeTaxAmount", "meetsMinimumOrderValue", "minimumOrderValue", "serviceFeeAmount", "serviceFeeDiscountAmount", "serviceFeeSubTotalAmount", "serviceFeeTaxAmount", "tipAmount", "totalAmount", "isContactlessDelivery")

    /**
     * One nullable String adapter is shared by every string key, so a JSON null stores null
     * instead of failing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deliveryId")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "feeAmount")
    /**
     * Primitive boolean adapter, used only for meetsMinimumOrderValue, where fromJson treats null
     * as an error. isContactlessDelivery uses the boxed adapter below and may stay null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "meetsMinimumOrderValue")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isContactlessDelivery")

    @Volatile private var cachedConstructor: Constructor<Delivery>? = null

    /**
     * Reads one JSON object into a Delivery, and the reader's next token must be that object. Keys
     * may come in any order. A repeated key keeps its last value, and a missing key leaves its
     * local at null, or at false for meetsMinimumOrderValue.
     */
    override fun fromJson(reader: JsonReader): Delivery? {
        reader.beginObject()

        var deliveryId: String? = null
        var dropOffAddressCity: String? = null
        var dropOffAddressId: String? = null
        var dropOffAddressLine1: String? = null
        var dropOffAddressLine2: String? = null
        var dropOffAddressState: String? = null
        var dropOffAddressZipCode: String? = null
        var dropOffAddressCountryCode: String? = null
        var dropOffContactFirstName: String? = null
        var dropOffContactLastName: String? = null
        var dropOffContactPhoneNumber: String? = null
        var dropOffInstructions: String? = null
        var feeAmount: Double? = null
        var feeDiscountAmount: Double? = null
        var feeSubTotalAmount: Double? = null
        var feeTaxAmount: Double? = null
        // Starts as false rather than null because, when the key is absent, it is still passed
        // into a primitive boolean slot of the defaults constructor. The set mask bit, not this
        // value, then makes Delivery use its default.
        var meetsMinimumOrderValue: Boolean? = false
        var minimumOrderValue: Double? = null
        var serviceFeeAmount: Double? = null
        var serviceFeeDiscountAmount: Double? = null
        var serviceFeeSubTotalAmount: Double? = null
        var serviceFeeTaxAmount: Double? = null
        var tipAmount: Double? = null
        var totalAmount: Double? = null
        var isContactlessDelivery: Boolean? = null
        // A set bit marks a parameter still at its default value
        var mask: Int = -1

        while (reader.hasNext()) {
            // selectName compares the next key against options and returns its index, or -1 for a
            // key not listed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped. Both the name and its whole value, nested objects
                    // or arrays included, are skipped so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    deliveryId = this.stringAdapter.fromJson(reader)
                    continue
                }
                1 -> {
                    dropOffAddressCity = this.stringAdapter.fromJson(reader)
                    continue
                }
                2 -> {
                    dropOffAddressId = this.stringAdapter.fromJson(reader)
                    continue
                }
                3 -> {
                    dropOffAddressLine1 = this.stringAdapter.fromJson(reader)
                    continue
                }
                4 -> {
                    dropOffAddressLine2 = this.stringAdapter.fromJson(reader)
                    continue
                }
                5 -> {
                    dropOffAddressState = this.stringAdapter.fromJson(reader)
                    continue
                }
                6 -> {
                    dropOffAddressZipCode = this.stringAdapter.fromJson(reader)
                    continue
                }
                7 -> {
                    dropOffAddressCountryCode = this.stringAdapter.fromJson(reader)
                    continue
                }
                8 -> {
                    dropOffContactFirstName = this.stringAdapter.fromJson(reader)
                    continue
                }
                9 -> {
                    dropOffContactLastName = this.stringAdapter.fromJson(reader)
                    continue
                }
                10 -> {
                    dropOffContactPhoneNumber = this.stringAdapter.fromJson(reader)
                    continue
                }
                11 -> {
                    dropOffInstructions = this.stringAdapter.fromJson(reader)
                    continue
                }
                12 -> {
                    feeAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                13 -> {
                    feeDiscountAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                14 -> {
                    feeSubTotalAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                15 -> {
                    feeTaxAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                16 -> {
                    meetsMinimumOrderValue = this.booleanAdapter.fromJson(reader)
                    if (meetsMinimumOrderValue == null) {
                        // An explicit null is rejected here instead of being stored, since the
                        // target parameter is a non-null Boolean.
                        throw JsonUtil.unexpectedNull("meetsMinimumOrderValue", "meetsMinimumOrderValue", reader)
                    }
                    // -65537 is every bit except bit 16 (1 shl 16 = 65536), the position of
                    // meetsMinimumOrderValue among the constructor parameters. Clearing that bit
                    // records that the JSON supplied the value.
                    mask = mask and -65537
                    continue
                }
                17 -> {
                    minimumOrderValue = this.doubleAdapter.fromJson(reader)
                    continue
                }
                18 -> {
                    serviceFeeAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                19 -> {
                    serviceFeeDiscountAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                20 -> {
                    serviceFeeSubTotalAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                21 -> {
                    serviceFeeTaxAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                22 -> {
                    tipAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                23 -> {
                    totalAmount = this.doubleAdapter.fromJson(reader)
                    continue
                }
                24 -> {
                    isContactlessDelivery = this.nullableBooleanAdapter.fromJson(reader)
                    continue
                }
            }
        }
        reader.endObject()

        // Only bit 16 is ever cleared, so mask is either -65537 or -1. Example:
        // {"meetsMinimumOrderValue":true} leaves -65537 and takes the direct constructor, while an
        // object without that key keeps -1 and falls to the reflective branch.
        return if (mask == -65537) {
            // The !! cannot fail here, because reaching this branch means branch 16 stored a
            // non-null value.
            Delivery(deliveryId, dropOffAddressCity, dropOffAddressId, dropOffAddressLine1, dropOffAddressLine2, dropOffAddressState, dropOffAddressZipCode, dropOffAddressCountryCode, dropOffContactFirstName, dropOffContactLastName, dropOffContactPhoneNumber, dropOffInstructions, feeAmount, feeDiscountAmount, feeSubTotalAmount, feeTaxAmount, meetsMinimumOrderValue!!, minimumOrderValue, serviceFeeAmount, serviceFeeDiscountAmount, serviceFeeSubTotalAmount, serviceFeeTaxAmount, tipAmount, totalAmount, isContactlessDelivery)
        } else {
            // Defaults still apply: go through the synthetic defaults constructor
            var constructor: Constructor<Delivery>? = cachedConstructor
            if (constructor == null) {
                // The parameter types must match Delivery's constructor one for one. They are the
                // 25 properties, with a primitive boolean for meetsMinimumOrderValue and boxed
                // types elsewhere, followed by an Int mask and the marker type. Any change to
                // Delivery's parameters needs the same change here, or the lookup throws
                // NoSuchMethodException.
                constructor = Delivery::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaPrimitiveType!!, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                // Concurrent first calls may each look up and store the constructor; a later store
                // just replaces the earlier one.
                cachedConstructor = constructor
            }
            // Arguments follow the same order as the lookup. The mask tells the constructor which
            // parameters to replace with their defaults, and the trailing null fills the marker
            // slot.
            constructor!!.newInstance(deliveryId, dropOffAddressCity, dropOffAddressId, dropOffAddressLine1, dropOffAddressLine2, dropOffAddressState, dropOffAddressZipCode, dropOffAddressCountryCode, dropOffContactFirstName, dropOffContactLastName, dropOffContactPhoneNumber, dropOffInstructions, feeAmount, feeDiscountAmount, feeSubTotalAmount, feeTaxAmount, meetsMinimumOrderValue, minimumOrderValue, serviceFeeAmount, serviceFeeDiscountAmount, serviceFeeSubTotalAmount, serviceFeeTaxAmount, tipAmount, totalAmount, isContactlessDelivery, mask, null)
        }
    }

    /**
     * Writes value as one JSON object, with every property under its JSON name in options order. A
     * null value throws instead of writing null. Null properties are handed to their adapters,
     * which write JSON null, or the writer drops the pair when it does not serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value: Delivery?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("deliveryId")
        this.stringAdapter.toJson(writer, value.deliveryId)
        writer.name("dropOffAddressCity")
        this.stringAdapter.toJson(writer, value.dropOffAddressCity)
        writer.name("dropOffAddressId")
        this.stringAdapter.toJson(writer, value.dropOffAddressId)
        writer.name("dropOffAddressLine1")
        this.stringAdapter.toJson(writer, value.dropOffAddressLine1)
        writer.name("dropOffAddressLine2")
        this.stringAdapter.toJson(writer, value.dropOffAddressLine2)
        writer.name("dropOffAddressState")
        this.stringAdapter.toJson(writer, value.dropOffAddressState)
        writer.name("dropOffAddressZipCode")
        this.stringAdapter.toJson(writer, value.dropOffAddressZipCode)
        writer.name("dropOffAddressCountryCode")
        this.stringAdapter.toJson(writer, value.dropOffAddressCountryCode)
        writer.name("dropOffContactFirstName")
        this.stringAdapter.toJson(writer, value.dropOffContactFirstName)
        writer.name("dropOffContactLastName")
        this.stringAdapter.toJson(writer, value.dropOffContactLastName)
        writer.name("dropOffContactPhoneNumber")
        this.stringAdapter.toJson(writer, value.dropOffContactPhoneNumber)
        writer.name("dropOffInstructions")
        this.stringAdapter.toJson(writer, value.dropOffInstructions)
        writer.name("feeAmount")
        this.doubleAdapter.toJson(writer, value.feeAmount)
        writer.name("feeDiscountAmount")
        this.doubleAdapter.toJson(writer, value.feeDiscountAmount)
        writer.name("feeSubTotalAmount")
        this.doubleAdapter.toJson(writer, value.feeSubTotalAmount)
        writer.name("feeTaxAmount")
        this.doubleAdapter.toJson(writer, value.feeTaxAmount)
        writer.name("meetsMinimumOrderValue")
        // The next line writes minimumOrderValue's value without its own writer.name call. This
        // helper is therefore relied on to write the boolean and then the name minimumOrderValue,
        // and changing either line alone breaks the object.
        HashUtils.writeThenName(value.meetsMinimumOrderValue, this.booleanAdapter, writer, "minimumOrderValue")
        this.doubleAdapter.toJson(writer, value.minimumOrderValue)
        writer.name("serviceFeeAmount")
        this.doubleAdapter.toJson(writer, value.serviceFeeAmount)
        writer.name("serviceFeeDiscountAmount")
        this.doubleAdapter.toJson(writer, value.serviceFeeDiscountAmount)
        writer.name("serviceFeeSubTotalAmount")
        this.doubleAdapter.toJson(writer, value.serviceFeeSubTotalAmount)
        writer.name("serviceFeeTaxAmount")
        this.doubleAdapter.toJson(writer, value.serviceFeeTaxAmount)
        writer.name("tipAmount")
        this.doubleAdapter.toJson(writer, value.tipAmount)
        writer.name("totalAmount")
        this.doubleAdapter.toJson(writer, value.totalAmount)
        writer.name("isContactlessDelivery")
        this.nullableBooleanAdapter.toJson(writer, value.isContactlessDelivery)
        writer.endObject()
    }

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(Delivery)")
    }
}
