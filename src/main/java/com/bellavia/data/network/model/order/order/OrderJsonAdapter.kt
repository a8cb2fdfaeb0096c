/*
 * Converts Order objects to and from JSON objects with Moshi, handing each property's value to an
 * adapter for its type that is fetched from the Moshi instance once, when this adapter is built.
 * Reading walks the object's keys once and matches each against a fixed name table by index. The
 * values go into locals, and each property whose constructor parameter has a default also clears a
 * bit in one of two masks. If every such property appeared, the plain constructor builds the
 * Order; otherwise a reflective constructor that takes the masks is looked up once, cached, and
 * lets absent properties take their defaults. Writing emits the same keys in the same order as the
 * name table.
 */
package com.bellavia.data.network.model.order.order

import com.bellavia.ViewUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.data.network.model.order.common.Payment
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Holds only the adapters fetched from the given Moshi and a lazily filled constructor cache, so
 * creating it does no reflection on Order.
 */
class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * Caches the defaults-aware constructor. It is volatile so a value stored by one thread is
     * visible to others. If two threads race on the first lookup, each resolves the constructor
     * itself and the later write wins, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Order>? = null

    /**
     * The position of each name here is the case number in fromJson's when. Inserting, removing or
     * reordering a name shifts every later case, so the table and the cases must change together.
     * Matching is by exact key text.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "bagPickupLocationId", "createdDateTimeUtc", "customerFirstName",
        "delivery", "deliveryFeeObtained", "discounts",
        "discountsWereCalculated", "donations", "groupOrderId", "groupOrderMessage",
        "isAboveStorePayment", "isOrderActuallyEligibleForDelivery", "isOrderAvailable",
        "isOrderComplete", "isOrderPotentiallyEligibleForDelivery", "lastUpdateDateTimeUtc",
        "meals", "onlineOrderDatabaseOrderId", "orderDateTimeLocal", "orderDiscountAmount",
        "orderDonationAmount", "orderFeeAmount", "orderId", "orderMealsExtendedPrice",
        "orderMealsSubTotalAmount", "orderMealsUnitPrice", "orderPreDiscountSubTotalAmount",
        "orderShortCode", "orderSource", "orderStatus", "orderSubTotalAmount", "orderTaxAmount",
        "orderTipAmount", "orderCrewTipAmount", "orderTotalAmount", "orderType",
        "orderTypeName", "pickupDateTimeLocal", "restaurantId", "taxesAndFees",
        "taxWasCalculated", "payments", "nonFoodItems",
        "authorizationTransaction", "discountErrorCode", "discountErrorContent"
    )

    /**
     * Each adapter is named after the first property that uses it, but it serves every property of
     * its type; this one also reads and writes orderType and restaurantId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "bagPickupLocationId"
    )

    /**
     * Serves every nullable String property, for example customerFirstName, groupOrderId,
     * orderStatus and discountErrorContent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "createdDateTimeUtc"
    )

    private val deliveryAdapter: JsonAdapter<Delivery?> = moshi.adapter(
        Delivery::class.java, emptySet(), "delivery"
    )

    /**
     * Used for the primitive flags. A JSON null comes back from it as null, and each caller turns
     * that into an unexpectedNull error instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "deliveryFeeObtained"
    )

    /**
     * Declared with a non-null element list, but fromJson can still return null for a JSON null,
     * which the discounts case rejects.
     */
    private val discountsAdapter: JsonAdapter<List<Discount>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Discount::class.java),
        emptySet(), "discounts"
    )

    private val donationsAdapter: JsonAdapter<List<Donation>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Donation::class.java),
        emptySet(), "donations"
    )

    /**
     * Boxed Boolean, so isAboveStorePayment can hold null, unlike the primitive flags that go
     * through booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isAboveStorePayment"
    )

    /**
     * Serves lastUpdateDateTimeUtc, orderDateTimeLocal and pickupDateTimeLocal. The text format of
     * a date is whatever the Date adapter registered with this Moshi instance uses.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(), "lastUpdateDateTimeUtc"
    )

    private val mealsAdapter: JsonAdapter<List<Meal>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Meal::class.java),
        emptySet(), "meals"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "onlineOrderDatabaseOrderId"
    )

    /**
     * Serves every amount property from orderDiscountAmount through orderTotalAmount. JSON null is
     * kept as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "orderDiscountAmount"
    )

    /**
     * Non-null String adapter used only for orderId, the one property that must be present and
     * non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "orderId"
    )

    private val taxAndFeesAdapter: JsonAdapter<TaxAndFees?> = moshi.adapter(
        TaxAndFees::class.java, emptySet(), "taxesAndFees"
    )

    private val paymentsAdapter: JsonAdapter<List<Payment>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Payment::class.java),
        emptySet(), "payments"
    )

    private val nonFoodItemsAdapter: JsonAdapter<List<NonFoodItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NonFoodItem::class.java),
        emptySet(), "nonFoodItems"
    )

    /**
     * Nullable object adapter. Its case in fromJson still clears a mask bit, so an explicit JSON
     * null replaces the constructor default.
     */
    private val authorizationTransactionAdapter: JsonAdapter<AuthorizationTransaction?> = moshi.adapter(
        AuthorizationTransaction::class.java, emptySet(), "authorizationTransaction"
    )

    /**
     * Reads one JSON object into an Order. It throws when orderId is absent, or when orderId or
     * any non-null defaulted property is JSON null. Unknown keys are skipped, and a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Order {
        // Every local starts as null or false. For defaulted properties this is only a
        // placeholder, because the masks, not the value passed, decide whether the default is
        // used.
        var bagPickupLocationId: Int? = null
        var createdDateTimeUtc: String? = null
        var customerFirstName: String? = null
        var delivery: Delivery? = null
        var deliveryFeeObtained = false
        var discounts: List<Discount>? = null
        var discountsWereCalculated = false
        var donations: List<Donation>? = null
        var groupOrderId: String? = null
        var groupOrderMessage: String? = null
        var isAboveStorePayment: Boolean? = null
        var isOrderActuallyEligibleForDelivery = false
        var isOrderAvailable = false
        var isOrderComplete = false
        var isOrderPotentiallyEligibleForDelivery = false
        var lastUpdateDateTimeUtc: Date? = null
        var meals: List<Meal>? = null
        var onlineOrderDatabaseOrderId: Long? = null
        var orderDateTimeLocal: Date? = null
        var orderDiscountAmount: Double? = null
        var orderDonationAmount: Double? = null
        var orderFeeAmount: Double? = null
        var orderId: String? = null
        var orderMealsExtendedPrice: Double? = null
        var orderMealsSubTotalAmount: Double? = null
        var orderMealsUnitPrice: Double? = null
        var orderPreDiscountSubTotalAmount: Double? = null
        var orderShortCode: String? = null
        var orderSource: String? = null
        var orderStatus: String? = null
        var orderSubTotalAmount: Double? = null
        var orderTaxAmount: Double? = null
        var orderTipAmount: Double? = null
        var orderCrewTipAmount: Double? = null
        var orderTotalAmount: Double? = null
        var orderType: Int? = null
        var orderTypeName: String? = null
        var pickupDateTimeLocal: Date? = null
        var restaurantId: Int? = null
        var taxesAndFees: TaxAndFees? = null
        var taxWasCalculated = false
        var payments: List<Payment>? = null
        var nonFoodItems: List<NonFoodItem>? = null
        var authorizationTransaction: AuthorizationTransaction? = null
        var discountErrorCode: String? = null
        var discountErrorContent: String? = null
        // A cleared bit marks a property with a constructor default that was read from the JSON
        var mask0 = -1
        // Bit i of mask0 stands for constructor parameter i, and bit i of mask1 for parameter 32 +
        // i. Starting at -1 sets every bit, meaning use the default, until a case clears its bit.
        // Parameters without a default have no case that clears a bit.
        var mask1 = -1

        // beginObject throws if the next token is not an object, so arrays, strings or a top-level
        // null fail here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for a name not in the table. It
            // consumes the name only when it matches, which is why the -1 branch calls skipName.
            when (reader.selectName(options)) {
                0 -> bagPickupLocationId = nullableIntAdapter.fromJson(reader)
                1 -> createdDateTimeUtc = nullableStringAdapter.fromJson(reader)
                2 -> customerFirstName = nullableStringAdapter.fromJson(reader)
                3 -> delivery = deliveryAdapter.fromJson(reader)
                4 -> {
                    // The property is a primitive boolean, so JSON null is rejected rather than
                    // stored.
                    deliveryFeeObtained = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "deliveryFeeObtained", "deliveryFeeObtained", reader
                        )
                    // 0x10 is bit 4, matching deliveryFeeObtained at position 4 both in options
                    // and in the constructor.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    discounts = discountsAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("discounts", "discounts", reader)
                    // 0x20 is bit 5 for discounts. Clearing it means a non-null list was read,
                    // which the plain-constructor cast relies on.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    discountsWereCalculated = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "discountsWereCalculated", "discountsWereCalculated", reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    donations = donationsAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("donations", "donations", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> groupOrderId = nullableStringAdapter.fromJson(reader)
                9 -> groupOrderMessage = nullableStringAdapter.fromJson(reader)
                10 -> {
                    isAboveStorePayment = nullableBooleanAdapter.fromJson(reader)
                    // isAboveStorePayment is nullable yet defaulted. A JSON null still clears bit
                    // 10 (0x400), so null replaces the default, while a missing key keeps the
                    // default.
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    isOrderActuallyEligibleForDelivery = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isOrderActuallyEligibleForDelivery",
                            "isOrderActuallyEligibleForDelivery", reader
                        )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    isOrderAvailable = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isOrderAvailable", "isOrderAvailable", reader
                        )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    isOrderComplete = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isOrderComplete", "isOrderComplete", reader
                        )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    isOrderPotentiallyEligibleForDelivery = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isOrderPotentiallyEligibleForDelivery",
                            "isOrderPotentiallyEligibleForDelivery", reader
                        )
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> lastUpdateDateTimeUtc = nullableDateAdapter.fromJson(reader)
                16 -> {
                    meals = mealsAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("meals", "meals", reader)
                    // 0x10000 is bit 16 for meals, the highest bit of mask0 that any case clears;
                    // no case clears bits 17 to 31.
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> onlineOrderDatabaseOrderId = nullableLongAdapter.fromJson(reader)
                18 -> orderDateTimeLocal = nullableDateAdapter.fromJson(reader)
                19 -> orderDiscountAmount = nullableDoubleAdapter.fromJson(reader)
                20 -> orderDonationAmount = nullableDoubleAdapter.fromJson(reader)
                21 -> orderFeeAmount = nullableDoubleAdapter.fromJson(reader)
                // orderId has no mask bit. A JSON null fails here, and a missing key is caught
                // later by missingProperty when the Order is built.
                22 -> orderId = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("orderId", "orderId", reader)
                23 -> orderMealsExtendedPrice = nullableDoubleAdapter.fromJson(reader)
                24 -> orderMealsSubTotalAmount = nullableDoubleAdapter.fromJson(reader)
                25 -> orderMealsUnitPrice = nullableDoubleAdapter.fromJson(reader)
                26 -> orderPreDiscountSubTotalAmount = nullableDoubleAdapter.fromJson(reader)
                27 -> orderShortCode = nullableStringAdapter.fromJson(reader)
                28 -> orderSource = nullableStringAdapter.fromJson(reader)
                29 -> orderStatus = nullableStringAdapter.fromJson(reader)
                30 -> orderSubTotalAmount = nullableDoubleAdapter.fromJson(reader)
                31 -> orderTaxAmount = nullableDoubleAdapter.fromJson(reader)
                32 -> orderTipAmount = nullableDoubleAdapter.fromJson(reader)
                33 -> orderCrewTipAmount = nullableDoubleAdapter.fromJson(reader)
                34 -> orderTotalAmount = nullableDoubleAdapter.fromJson(reader)
                // From orderType at index 35 up to taxesAndFees at 39, no case clears a bit; mask1
                // bits are cleared only from index 40 on.
                35 -> orderType = nullableIntAdapter.fromJson(reader)
                36 -> orderTypeName = nullableStringAdapter.fromJson(reader)
                37 -> pickupDateTimeLocal = nullableDateAdapter.fromJson(reader)
                38 -> restaurantId = nullableIntAdapter.fromJson(reader)
                39 -> taxesAndFees = taxAndFeesAdapter.fromJson(reader)
                40 -> {
                    taxWasCalculated = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "taxWasCalculated", "taxWasCalculated", reader
                        )
                    // Index 40 maps to bit 40 - 32 = 8 of mask1, hence 0x100.
                    mask1 = mask1 and 0x100.inv()
                }
                41 -> {
                    payments = paymentsAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("payments", "payments", reader)
                    // Index 41 gives bit 9 (0x200). The same mapping gives nonFoodItems bit 10 and
                    // so on up to discountErrorContent at bit 13 (0x2000).
                    mask1 = mask1 and 0x200.inv()
                }
                42 -> {
                    nonFoodItems = nonFoodItemsAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("nonFoodItems", "nonFoodItems", reader)
                    mask1 = mask1 and 0x400.inv()
                }
                43 -> {
                    authorizationTransaction = authorizationTransactionAdapter.fromJson(reader)
                    // Nullable but defaulted: a JSON null clears bit 11 and overrides the default
                    // with null.
                    mask1 = mask1 and 0x800.inv()
                }
                44 -> {
                    discountErrorCode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                45 -> {
                    discountErrorContent = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000.inv()
                }
                -1 -> {
                    // For an unknown key, skipValue discards the whole value, including nested
                    // objects and arrays, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this object for the caller.
        reader.endObject()

        // Every property with a default was present, so the plain constructor suffices
        if (mask0 == -97521 && mask1 == -16129) {
            // Worked masks: clearing bits 4-7, 10-14 and 16 removes 0xF0 + 0x7C00 + 0x10000 =
            // 97520 from -1, giving -97521. Clearing bits 8-13 of mask1 removes 0x3F00 = 16128,
            // giving -16129. Equality means every defaulted key was read non-null where its type
            // requires it, so the list casts hold. The Kotlin constructor then supplies the
            // default for the parameter it is not given.
            return Order(
                bagPickupLocationId,
                createdDateTimeUtc,
                customerFirstName,
                delivery,
                deliveryFeeObtained,
                discounts as List<Discount>,
                discountsWereCalculated,
                donations as List<Donation>,
                groupOrderId,
                groupOrderMessage,
                isAboveStorePayment,
                isOrderActuallyEligibleForDelivery,
                isOrderAvailable,
                isOrderComplete,
                isOrderPotentiallyEligibleForDelivery,
                lastUpdateDateTimeUtc,
                meals as List<Meal>,
                onlineOrderDatabaseOrderId,
                orderDateTimeLocal,
                orderDiscountAmount,
                orderDonationAmount,
                orderFeeAmount,
                orderId ?: throw JsonUtil.missingProperty("orderId", "orderId", reader),
                orderMealsExtendedPrice,
                orderMealsSubTotalAmount,
                orderMealsUnitPrice,
                orderPreDiscountSubTotalAmount,
                orderShortCode,
                orderSource,
                orderStatus,
                orderSubTotalAmount,
                orderTaxAmount,
                orderTipAmount,
                orderCrewTipAmount,
                orderTotalAmount,
                orderType,
                orderTypeName,
                pickupDateTimeLocal,
                restaurantId,
                taxesAndFees,
                taxWasCalculated,
                payments as List<Payment>,
                nonFoodItems as List<NonFoodItem>,
                authorizationTransaction,
                discountErrorCode,
                discountErrorContent
            )
        }

        // Missing properties fall back to the defaults of the synthetic constructor
        val localConstructor: Constructor<Order> = this.constructorRef
            ?: Order::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Delivery::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Date::class.java,
                List::class.java,
                Long::class.javaObjectType,
                Date::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Date::class.java,
                Int::class.javaObjectType,
                TaxAndFees::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                AuthorizationTransaction::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Arguments match the types listed in the lookup: the 46 properties, the extra Boolean
        // left null, the two masks and a null marker. Example: JSON lacking only meals leaves bit
        // 16 set, so mask0 = -97521 + 0x10000 = -31985 and meals takes its default despite the
        // null passed. Exceptions from the constructor arrive wrapped by reflection.
        return localConstructor.newInstance(
            bagPickupLocationId,
            createdDateTimeUtc,
            customerFirstName,
            delivery,
            deliveryFeeObtained,
            discounts,
            discountsWereCalculated,
            donations,
            groupOrderId,
            groupOrderMessage,
            isAboveStorePayment,
            isOrderActuallyEligibleForDelivery,
            isOrderAvailable,
            isOrderComplete,
            isOrderPotentiallyEligibleForDelivery,
            lastUpdateDateTimeUtc,
            meals,
            onlineOrderDatabaseOrderId,
            orderDateTimeLocal,
            orderDiscountAmount,
            orderDonationAmount,
            orderFeeAmount,
            orderId ?: throw JsonUtil.missingProperty("orderId", "orderId", reader),
            orderMealsExtendedPrice,
            orderMealsSubTotalAmount,
            orderMealsUnitPrice,
            orderPreDiscountSubTotalAmount,
            orderShortCode,
            orderSource,
            orderStatus,
            orderSubTotalAmount,
            orderTaxAmount,
            orderTipAmount,
            orderCrewTipAmount,
            orderTotalAmount,
            orderType,
            orderTypeName,
            pickupDateTimeLocal,
            restaurantId,
            taxesAndFees,
            taxWasCalculated,
            payments,
            nonFoodItems,
            authorizationTransaction,
            discountErrorCode,
            discountErrorContent,
            // restaurantLocked: not read here; its mask bit stays set, so it takes its default.
            null,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes all the Order's properties as one JSON object, in the same key order as options. Null
     * values are handed to the writer, whose serializeNulls setting decides whether their names
     * appear. The extra Boolean constructor parameter is not written, so a round trip gives it its
     * default.
     */
    override fun toJson(writer: JsonWriter, value_: Order?) {
        // A null Order is rejected here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // Each name call below must be followed by exactly one value, or the writer's state goes
        // out of step.
        writer.beginObject()
        writer.name("bagPickupLocationId")
        nullableIntAdapter.toJson(writer, value.bagPickupLocationId)

        writer.name("createdDateTimeUtc")
        nullableStringAdapter.toJson(writer, value.createdDateTimeUtc)

        writer.name("customerFirstName")
        nullableStringAdapter.toJson(writer, value.customerFirstName)

        writer.name("delivery")
        deliveryAdapter.toJson(writer, value.delivery)

        writer.name("deliveryFeeObtained")
        // Primitive flags are always written as true or false, never null.
        booleanAdapter.toJson(writer, value.deliveryFeeObtained)

        writer.name("discounts")
        // Lists are written through the element type's adapter; an empty list becomes an empty
        // JSON array.
        discountsAdapter.toJson(writer, value.discounts)

        writer.name("discountsWereCalculated")
        booleanAdapter.toJson(writer, value.discountsWereCalculated)

        writer.name("donations")
        donationsAdapter.toJson(writer, value.donations)

        writer.name("groupOrderId")
        nullableStringAdapter.toJson(writer, value.groupOrderId)

        writer.name("groupOrderMessage")
        nullableStringAdapter.toJson(writer, value.groupOrderMessage)

        writer.name("isAboveStorePayment")
        // Unlike the primitive flags, this can emit null.
        nullableBooleanAdapter.toJson(writer, value.isAboveStorePayment)

        writer.name("isOrderActuallyEligibleForDelivery")
        booleanAdapter.toJson(writer, value.isOrderActuallyEligibleForDelivery)

        writer.name("isOrderAvailable")
        booleanAdapter.toJson(writer, value.isOrderAvailable)

        writer.name("isOrderComplete")
        booleanAdapter.toJson(writer, value.isOrderComplete)

        writer.name("isOrderPotentiallyEligibleForDelivery")
        booleanAdapter.toJson(writer, value.isOrderPotentiallyEligibleForDelivery)

        writer.name("lastUpdateDateTimeUtc")
        // Written with the same Date adapter that fromJson reads with.
        nullableDateAdapter.toJson(writer, value.lastUpdateDateTimeUtc)

        writer.name("meals")
        // meals, like the other lists, is written even when it equals its constructor default.
        mealsAdapter.toJson(writer, value.meals)

        writer.name("onlineOrderDatabaseOrderId")
        nullableLongAdapter.toJson(writer, value.onlineOrderDatabaseOrderId)

        writer.name("orderDateTimeLocal")
        nullableDateAdapter.toJson(writer, value.orderDateTimeLocal)

        writer.name("orderDiscountAmount")
        nullableDoubleAdapter.toJson(writer, value.orderDiscountAmount)

        writer.name("orderDonationAmount")
        nullableDoubleAdapter.toJson(writer, value.orderDonationAmount)

        writer.name("orderFeeAmount")
        nullableDoubleAdapter.toJson(writer, value.orderFeeAmount)

        writer.name("orderId")
        // Uses the non-null String adapter, matching the rule in fromJson that orderId is
        // required.
        stringAdapter.toJson(writer, value.orderId)

        writer.name("orderMealsExtendedPrice")
        nullableDoubleAdapter.toJson(writer, value.orderMealsExtendedPrice)

        writer.name("orderMealsSubTotalAmount")
        nullableDoubleAdapter.toJson(writer, value.orderMealsSubTotalAmount)

        writer.name("orderMealsUnitPrice")
        nullableDoubleAdapter.toJson(writer, value.orderMealsUnitPrice)

        writer.name("orderPreDiscountSubTotalAmount")
        nullableDoubleAdapter.toJson(writer, value.orderPreDiscountSubTotalAmount)

        writer.name("orderShortCode")
        nullableStringAdapter.toJson(writer, value.orderShortCode)

        writer.name("orderSource")
        nullableStringAdapter.toJson(writer, value.orderSource)

        writer.name("orderStatus")
        nullableStringAdapter.toJson(writer, value.orderStatus)

        writer.name("orderSubTotalAmount")
        nullableDoubleAdapter.toJson(writer, value.orderSubTotalAmount)

        writer.name("orderTaxAmount")
        nullableDoubleAdapter.toJson(writer, value.orderTaxAmount)

        writer.name("orderTipAmount")
        nullableDoubleAdapter.toJson(writer, value.orderTipAmount)

        writer.name("orderCrewTipAmount")
        nullableDoubleAdapter.toJson(writer, value.orderCrewTipAmount)

        writer.name("orderTotalAmount")
        // Amounts are written as JSON numbers through the Double adapter, or null when absent.
        nullableDoubleAdapter.toJson(writer, value.orderTotalAmount)

        writer.name("orderType")
        nullableIntAdapter.toJson(writer, value.orderType)

        writer.name("orderTypeName")
        nullableStringAdapter.toJson(writer, value.orderTypeName)

        writer.name("pickupDateTimeLocal")
        nullableDateAdapter.toJson(writer, value.pickupDateTimeLocal)

        writer.name("restaurantId")
        nullableIntAdapter.toJson(writer, value.restaurantId)

        writer.name("taxesAndFees")
        // Nested object delegated to its own adapter.
        taxAndFeesAdapter.toJson(writer, value.taxesAndFees)

        writer.name("taxWasCalculated")
        booleanAdapter.toJson(writer, value.taxWasCalculated)

        writer.name("payments")
        // The payments list uses the Payment type from the common package rather than this one.
        paymentsAdapter.toJson(writer, value.payments)

        writer.name("nonFoodItems")
        nonFoodItemsAdapter.toJson(writer, value.nonFoodItems)

        writer.name("authorizationTransaction")
        // May write null, which fromJson reads back as an explicit null that overrides the
        // default.
        authorizationTransactionAdapter.toJson(writer, value.authorizationTransaction)

        writer.name("discountErrorCode")
        nullableStringAdapter.toJson(writer, value.discountErrorCode)

        writer.name("discountErrorContent")
        // Last key. A new property must be added here, to options, to the fromJson cases and
        // locals, and to both constructor calls, or reading and writing fall out of step.
        nullableStringAdapter.toJson(writer, value.discountErrorContent)

        // Closes the object opened by beginObject.
        writer.endObject()
    }

    override fun toString(): String {
        // Returns whatever ViewUtils2.newBuilderWith builds from the fixed label; reading and
        // writing do not depend on it.
        return ViewUtils2.newBuilderWith(27, "GeneratedJsonAdapter(Order)")
    }
}
