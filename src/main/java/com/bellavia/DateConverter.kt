/*
 * Each column type gets a pair of converters. Lists go through a Moshi List<T> adapter made by the
 * private adapter helper, and single objects through one. Enums are stored by ordinal or by name,
 * and Date by its millisecond time. The non-null list readers turn a JSON null into an empty list,
 * while the nullable readers and writers pass a NULL column straight through as null. Every
 * adapter is asked from JsonAdapters.factory() on each call, so the converters keep no state of
 * their own.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.FavoriteRestaurant
import com.bellavia.data.network.model.customer.Subscription
import com.bellavia.data.enums.OrderStatus
import com.bellavia.data.enums.OrderStatusRewards
import com.bellavia.data.network.model.announcements.AnnouncementHtml
import com.bellavia.data.network.model.announcements.AnnouncementImage
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.order.common.Payment
import com.bellavia.data.network.model.order.order.AuthorizationTransaction
import com.bellavia.data.network.model.order.order.Delivery
import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Donation
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.NonFoodItem
import com.bellavia.data.network.model.order.order.TaxAndFees
import com.squareup.moshi.Types
import java.util.Date

/**
 * Type converters of the profile table's list columns: each list is stored as JSON text (read and
 * written with [JsonAdapters]); and the order table's columns: objects and lists as JSON, the status
 * as its ordinal (status 0 the ACTIVE orders, 1 the CURRENT one), the rewards status by name,
 * dates as epoch milliseconds.
 */
object DateConverter {
    /**
     * Builds the adapter from a parameterized type, because a class object alone cannot carry the
     * element type T.
     */
    private fun <T> adapter(type: Class<T>) =
        JsonAdapters.factory().adapter<List<T>>(Types.newParameterizedType(List::class.java, type))

    /**
     * JSON null text yields an empty list, never null. Malformed JSON throws from Moshi instead of
     * giving an empty list.
     */
    @JvmStatic
    fun toFavoriteList(json: String): List<FavoriteRestaurant> =
        adapter(FavoriteRestaurant::class.java).fromJson(json) ?: emptyList()

    @JvmStatic
    fun fromFavoriteList(list: List<FavoriteRestaurant>): String = adapter(FavoriteRestaurant::class.java).toJson(list)

    @JvmStatic
    fun toSubscriptionList(json: String): List<Subscription> =
        adapter(Subscription::class.java).fromJson(json) ?: emptyList()

    @JvmStatic
    fun fromSubscriptionList(list: List<Subscription>): String = adapter(Subscription::class.java).toJson(list)

    /** A NULL column reads as no tags. */
    @JvmStatic
    fun toDietaryTagList(json: String?): List<String> =
        json?.let { adapter(String::class.java).fromJson(it) } ?: emptyList()

    @JvmStatic
    fun fromDietaryTagList(list: List<String>): String = adapter(String::class.java).toJson(list)

    /**
     * Adapter for a single object of type T, used by the nullable object columns below.
     */
    private fun <T> one(type: Class<T>) = JsonAdapters.factory().adapter(type)

    /**
     * Reads by ordinal, so stored integers depend on OrderStatus's declaration order. Reordering
     * or inserting constants changes what existing rows mean. A value below 0 or at least the
     * count of constants throws ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun toOrderStatus(value: Int): OrderStatus = OrderStatus.values()[value]

    @JvmStatic
    fun fromOrderStatus(status: OrderStatus): Int = status.ordinal

    /**
     * valueOf throws IllegalArgumentException for any name that is not an OrderStatusRewards
     * constant. Renaming a constant therefore breaks reading rows written with the old name.
     */
    @JvmStatic
    fun toOrderStatusRewards(value: String): OrderStatusRewards = OrderStatusRewards.valueOf(value)

    @JvmStatic
    fun fromOrderStatusRewards(status: OrderStatusRewards): String = status.name

    /**
     * A NULL column stays null; otherwise the Long counts milliseconds from the epoch, so 1000
     * reads as one second after it.
     */
    @JvmStatic
    fun toDate(value: Long?): Date? = value?.let { Date(it) }

    @JvmStatic
    fun fromDate(date: Date?): Long? = date?.time

    /**
     * Both directions pass null through without touching Moshi, so a NULL column and a null object
     * map to each other.
     */
    @JvmStatic
    fun toVehicleInfo(json: String?): VehicleInfo? = json?.let { one(VehicleInfo::class.java).fromJson(it) }

    @JvmStatic
    fun fromVehicleInfo(info: VehicleInfo?): String? = info?.let { one(VehicleInfo::class.java).toJson(it) }

    /**
     * Unlike the non-null list columns, a NULL column here reads as null, not as an empty list.
     */
    @JvmStatic
    fun toParticipantMealIds(json: String?): List<String>? = json?.let { adapter(String::class.java).fromJson(it) }

    /**
     * Takes elements of any type and stores each element's toString(), so ids come back as
     * strings. For example, a list holding 7 and "a" is written as ["7","a"].
     */
    @JvmStatic
    fun fromParticipantMealIds(list: List<*>?): String? = list?.let { adapter(String::class.java).toJson(it.map { id -> id.toString() }) }

    @JvmStatic
    fun toDelivery(json: String?): Delivery? = json?.let { one(Delivery::class.java).fromJson(it) }

    @JvmStatic
    fun fromDelivery(delivery: Delivery?): String? = delivery?.let { one(Delivery::class.java).toJson(it) }

    @JvmStatic
    fun toTaxAndFees(json: String?): TaxAndFees? = json?.let { one(TaxAndFees::class.java).fromJson(it) }

    @JvmStatic
    fun fromTaxAndFees(taxAndFees: TaxAndFees?): String? = taxAndFees?.let { one(TaxAndFees::class.java).toJson(it) }

    @JvmStatic
    fun toAuthorizationTransaction(json: String?): AuthorizationTransaction? =
        json?.let { one(AuthorizationTransaction::class.java).fromJson(it) }

    @JvmStatic
    fun fromAuthorizationTransaction(transaction: AuthorizationTransaction?): String? =
        transaction?.let { one(AuthorizationTransaction::class.java).toJson(it) }

    /**
     * These order list columns take non-null text. A JSON null reads as an empty list, but a null
     * argument fails Kotlin's parameter null check.
     */
    @JvmStatic
    fun toDiscounts(json: String): List<Discount> = adapter(Discount::class.java).fromJson(json) ?: emptyList()

    @JvmStatic
    fun fromDiscounts(list: List<Discount>): String = adapter(Discount::class.java).toJson(list)

    @JvmStatic
    fun toDonations(json: String): List<Donation> = adapter(Donation::class.java).fromJson(json) ?: emptyList()

    @JvmStatic
    fun fromDonations(list: List<Donation>): String = adapter(Donation::class.java).toJson(list)

    @JvmStatic
    fun toMeals(json: String): List<Meal> = adapter(Meal::class.java).fromJson(json) ?: emptyList()

    @JvmStatic
    fun fromMeals(list: List<Meal>): String = adapter(Meal::class.java).toJson(list)

    @JvmStatic
    fun toPayments(json: String): List<Payment> = adapter(Payment::class.java).fromJson(json) ?: emptyList()

    @JvmStatic
    fun fromPayments(list: List<Payment>): String = adapter(Payment::class.java).toJson(list)

    @JvmStatic
    fun toNonFoodItems(json: String): List<NonFoodItem> = adapter(NonFoodItem::class.java).fromJson(json) ?: emptyList()

    @JvmStatic
    fun fromNonFoodItems(list: List<NonFoodItem>): String = adapter(NonFoodItem::class.java).toJson(list)

    /**
     * The announcement readers and writers follow the same pass-null-through rule as the other
     * single-object columns.
     */
    @JvmStatic
    fun toAnnouncementHtml(json: String?): AnnouncementHtml? = json?.let { one(AnnouncementHtml::class.java).fromJson(it) }

    @JvmStatic
    fun toAnnouncementImage(json: String?): AnnouncementImage? = json?.let { one(AnnouncementImage::class.java).fromJson(it) }

    @JvmStatic
    fun fromAnnouncementHtml(html: AnnouncementHtml?): String? = html?.let { one(AnnouncementHtml::class.java).toJson(it) }

    @JvmStatic
    fun fromAnnouncementImage(image: AnnouncementImage?): String? = image?.let { one(AnnouncementImage::class.java).toJson(it) }
}
