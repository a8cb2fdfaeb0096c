/*
 * Rebuilds many app and library model objects from an Android Parcel through one
 * Parcelable.Creator, with creatorType, fixed at construction, picking the branch.
 * createFromParcel reads fields strictly in the sequence the matching writer stored them, since a
 * Parcel carries no field names. Nullable numbers and nested objects are preceded by an int
 * presence flag, booleans are ints where nonzero means true, and lists are an int count followed
 * by that many elements. newArray uses the same creatorType to allocate a typed array of nulls,
 * and any creatorType outside 0 to 28 falls through to StoreDirections in both methods.
 */
package com.bellavia

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import coil.memory.MemoryCache
import com.bellavia.data.network.model.leaderboards.LeaderboardBadge
import com.bellavia.data.network.model.order.common.Payment
import com.bellavia.data.network.model.order.order.AuthorizationTransaction
import com.bellavia.data.network.model.order.order.Delivery
import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Donation
import com.bellavia.data.network.model.order.order.Drink
import com.bellavia.data.network.model.order.order.Entree
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.NonFoodItem
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.order.Side
import com.bellavia.data.network.model.order.order.TaxAndFees
import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.data.network.model.restaurant.Address
import com.bellavia.data.network.model.restaurant.Chipotlane
import com.bellavia.data.network.model.restaurant.Experience
import com.bellavia.data.network.model.restaurant.OnlineOrdering
import com.bellavia.data.network.model.restaurant.PublicPhone
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.restaurant.StoreDirections
import com.bellavia.data.network.model.restaurant.StoreHours
import com.bellavia.data.network.model.restaurant.Sustainability
import com.bellavia.data.network.model.restaurant.TimeZone
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.model.order.OrderState
import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.domain.model.widget.LoyaltyWidgetData
import com.bellavia.ordering.ui.activity.ketch.Identity
import com.bellavia.ordering.ui.fragment.checkout.PaymentRequestState
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import com.bellavia.ordering.ui.fragment.fac.RestaurantStatus
import com.bellavia.ordering.ui.fragment.mealbuilder.PCMealInfo
import com.bellavia.ordering.ui.fragment.mealbuilder.model.PreSelectedContent
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.session.PerfSession
import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import com.urbanairship.push.PushMessage
import kotlinx.parcelize.parcelableCreator
import java.util.Date

// Shared Parcelable.Creator; creatorType selects which model type is read or allocated.
class ParcelableFactory(val creatorType: Int) : Parcelable.Creator<Any> {

    /**
     * Each branch must consume exactly the data the writer produced for that type: reading one
     * field too few or too many shifts every later read, and for nested objects read inline it
     * also throws off the parent. The deprecation suppression covers the untyped
     * readParcelable(ClassLoader) and readSerializable() calls used in several branches.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): Any {
        // The branch is chosen on every call, so one instance keeps producing one type. Values
        // with no explicit branch produce StoreDirections instead of failing.
        return when (creatorType) {
            // Both strings are nullable and read in the order they were written.
            0 -> Identity(
                parcel.readString(),
                parcel.readString()
            )
            // The IntentSender must be present, because a null from readParcelable fails the !!
            // with NullPointerException, while the fill-in Intent may be null. The parcel then
            // holds the flags mask before the flag values. That is why the mask is read into a
            // local first and passed second to setFlags(values, mask).
            1 -> IntentSenderRequest.Builder(parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!)
                .setFillInIntent(parcel.readParcelable(Intent::class.java.classLoader))
                .run { val flagsMask = parcel.readInt(); setFlags(parcel.readInt(), flagsMask) }
                .build()
            // The value is stored as its JSON string form. A ConfigException while parsing is
            // logged and replaced with JsonValue.NULL instead of failing the whole unparcel.
            2 -> {
                try {
                    // The string is handed to JsonValue.parseString as read; any ConfigException it
                    // raises is handled by the catch below.
                    JsonValue.parseString(parcel.readString())
                } catch (e: ConfigException) {
                    // Only the log records the failure; the caller receives JsonValue.NULL and
                    // cannot tell it apart from a stored null value.
                    UALog.e(e, "JsonValue - Unable to create JsonValue from parcel.")
                    JsonValue.NULL
                }
            }
            // Fields are a string, an int, two strings, a Date and a string. The Date from
            // readSerializable is cast to non-null Date, so a null written at that position makes
            // the cast throw.
            3 -> LeaderboardBadge(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readString()
            )
            // The trailing boolean is stored as an int, so 0 reads as false and 1 or any other
            // nonzero value reads as true.
            4 -> LoyaltyWidgetData(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
            // Each list is an int count followed by that many inline elements with no class-name
            // header. A count of 0 yields an empty list and reads nothing more, and a negative
            // count makes MutableList throw. For nullable doubles, the pair 1, 4.5 gives 4.5,
            // while a lone 0 gives null and consumes no double.
            5 -> Meal(
                MutableList<Drink>(parcel.readInt(), {
                    // Drink elements use the creator that kotlinx.parcelize looks up for the
                    // reified type, while the other lists call the type's CREATOR directly; both
                    // read the element's fields in place.
                    parcelableCreator<Drink>().createFromParcel(parcel)
                }),
                MutableList<Entree>(parcel.readInt(), {
                    // The as Entree cast throws ClassCastException if the creator returns any
                    // other type.
                    Entree.CREATOR.createFromParcel(parcel) as Entree
                }),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                MutableList<Side>(parcel.readInt(), {
                    Side.CREATOR.createFromParcel(parcel) as Side
                }),
                parcel.readInt() != 0
            )
            // The layout is the key string, a pair count, then key and value strings alternating.
            // For example, count 2 reads four more strings into an insertion-ordered
            // LinkedHashMap. Every string is !!, so a null anywhere throws NullPointerException,
            // and a duplicate key keeps the later value.
            6 -> MemoryCache.Key(
                parcel.readString()!!,
                0.until(parcel.readInt()).associateTo(LinkedHashMap<String, String>()) {
                    parcel.readString()!! to parcel.readString()!!
                }
            )
            // The menu mode is stored by enum name and restored with valueOf, which throws
            // IllegalArgumentException for an unknown name. The two nested values use
            // readParcelable, which reads a class name before the object and can return null,
            // unlike the inline CREATOR reads elsewhere.
            7 -> MenuTabsState(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                MenuMode.valueOf(parcel.readString()),
                parcel.readInt() != 0,
                parcel.readParcelable(MenuTabsState::class.java.classLoader),
                parcel.readParcelable(MenuTabsState::class.java.classLoader),
                parcel.readInt() != 0
            )
            // A nullable Boolean takes two ints, a presence flag and then the value. For example,
            // 1, 0 gives false and a lone 0 gives null. The final nullable int follows the same
            // scheme.
            8 -> NonFoodItem(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
            // Six booleans and a string precede the nullable int, and each boolean occupies a full
            // int in the parcel.
            9 -> OnlineOrdering(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
            // Nested objects are read in place: a presence int, then that object's own fields
            // through its CREATOR. The Delivery, TaxAndFees and AuthorizationTransaction layouts
            // must therefore stay in step with their writers for every later Order field to line
            // up. Dates here are cast to nullable Date, and nullable longs and ints use the same
            // flag-then-value pairing as doubles.
            10 -> Order(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Delivery.CREATOR.createFromParcel(parcel) as Delivery else null,
                parcel.readInt() != 0,
                MutableList<Discount>(parcel.readInt(), {
                    Discount.CREATOR.createFromParcel(parcel) as Discount
                }),
                parcel.readInt() != 0,
                MutableList<Donation>(parcel.readInt(), {
                    Donation.CREATOR.createFromParcel(parcel) as Donation
                }),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                MutableList<Meal>(parcel.readInt(), {
                    // Each Meal is rebuilt in place by Meal.CREATOR, so any change to the Meal
                    // layout also shifts every Order field read after this list.
                    Meal.CREATOR.createFromParcel(parcel) as Meal
                }),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readSerializable() as Date?,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) TaxAndFees.CREATOR.createFromParcel(parcel) as TaxAndFees else null,
                parcel.readInt() != 0,
                MutableList<Payment>(parcel.readInt(), {
                    Payment.CREATOR.createFromParcel(parcel) as Payment
                }),
                MutableList<NonFoodItem>(parcel.readInt(), {
                    // As with Drink inside Meal, these elements go through the kotlinx.parcelize
                    // creator lookup and not a direct CREATOR reference.
                    parcelableCreator<NonFoodItem>().createFromParcel(parcel)
                }),
                if (parcel.readInt() != 0) AuthorizationTransaction.CREATOR.createFromParcel(parcel) as AuthorizationTransaction else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
            // The fulfilment mode is optional: a flag, then an enum name for valueOf. The list is
            // a count followed by elements each read with readParcelable, so every element carries
            // its own class-name header and may be null.
            11 -> OrderState(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) FulfilmentMode.valueOf(parcel.readString()) else null,
                parcel.readParcelable(OrderState::class.java.classLoader),
                MutableList(parcel.readInt()) {
                    parcel.readParcelable(OrderState::class.java.classLoader)
                },
                parcel.readInt(),
                parcel.readString()
            )
            // PcmType is stored by name, and a name with no matching constant makes valueOf throw
            // IllegalArgumentException.
            12 -> PCMealInfo(
                PcmType.valueOf(parcel.readString()),
                parcel.readString()
            )
            // The AndroidX ParcelImpl creator does all the work here, reading its own layout from
            // the current parcel position.
            13 -> ParcelImpl.CREATOR.createFromParcel(
                parcel
            )
            // Strings follow one another with nothing labelling them. Swapping two string
            // parameters in Payment without changing the writer therefore silently swaps their
            // values instead of failing.
            14 -> Payment(
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // The Date at its position may be null. The Boolean is non-nullable and has no
            // presence flag, unlike the nullable ints and longs around it.
            15 -> PaymentCard(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
            // The SubmitOrderRequest comes first and is read inline by its CREATOR. The closing
            // double has no presence flag, so it is always consumed.
            16 -> PaymentRequestState(
                SubmitOrderRequest.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readDouble()
            )
            // PerfSession's own constructor reads from the parcel, so its layout is set by that
            // library class.
            17 -> PerfSession(
                parcel
            )
            // The layout is a string, a boolean int, a plain int and a string, with no presence
            // flags.
            18 -> PreSelectedContent(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()
            )
            19 -> PublicPhone(
                parcel.readString(),
                parcel.readString()
            )
            // A null Bundle is replaced with an empty one, so PushMessage is always constructed
            // with a Bundle. The PushMessage class loader is used to resolve the bundle's
            // contents.
            20 -> PushMessage(
                parcel.readBundle(PushMessage::class.java.classLoader) ?: Bundle()
            )
            // RemoteMessage uses the Google Play services SafeParcel format: a header giving the
            // object's end position, then fields each tagged with an id and a size.
            21 -> {
                // The bundle stays null if no field with id 2 appears, and RemoteMessage then
                // receives null.
                var bundle: Bundle? = null
                val objectEnd = SafeParcelReader.validateObjectHeader(parcel)
                // The loop runs until the read position reaches the end reported by the header, so
                // fields may appear in any order.
                while (parcel.dataPosition() < objectEnd) {
                    val readHeader = SafeParcelReader.readHeader(parcel)
                    // Only id 2 is kept. Every other field is skipped by its recorded size, which
                    // keeps the position aligned even for fields this code does not read. If id 2
                    // occurs twice, the later bundle wins.
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader)
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, readHeader)
                    }
                }

                // ensureAtEnd throws if the loop overran or stopped short of the header's end, so
                // a malformed object is rejected and the parcel is not left misaligned.
                SafeParcelReader.ensureAtEnd(parcel, objectEnd)
                RemoteMessage(bundle)
            }
            // Unlike most models here, the Date is cast to non-null and the int after the two
            // strings has no presence flag. The address, phone and hours lists use the
            // count-then-elements layout.
            22 -> Restaurant(
                MutableList<Address>(parcel.readInt(), {
                    Address.CREATOR.createFromParcel(parcel) as Address
                }),
                if (parcel.readInt() != 0) Chipotlane.CREATOR.createFromParcel(parcel) as Chipotlane else null,
                parcel.readString(),
                if (parcel.readInt() != 0) StoreDirections.CREATOR.createFromParcel(parcel) as StoreDirections else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) OnlineOrdering.CREATOR.createFromParcel(parcel) as OnlineOrdering else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                MutableList<PublicPhone>(parcel.readInt(), {
                    PublicPhone.CREATOR.createFromParcel(parcel) as PublicPhone
                }),
                parcel.readString(),
                MutableList<StoreHours>(parcel.readInt(), {
                    StoreHours.CREATOR.createFromParcel(parcel) as StoreHours
                }),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) TimeZone.CREATOR.createFromParcel(parcel) as TimeZone else null,
                parcel.readSerializable() as Date,
                if (parcel.readInt() != 0) Experience.CREATOR.createFromParcel(parcel) as Experience else null,
                if (parcel.readInt() != 0) Sustainability.CREATOR.createFromParcel(parcel) as Sustainability else null
            )
            // Five booleans in a fixed order, each stored as a full int.
            23 -> RestaurantStatus(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            // The long and the four booleans have no presence flag. The trailing string list is
            // read by createStringArrayList, which reads its own count.
            24 -> Reward(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList()
            )
            // Two nullable ints sit at fixed positions among the strings, each behind its flag.
            // The flag int must be present even when the value is null, or every later string
            // shifts.
            25 -> RewardsExchangeOffers(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
            // Starts with a non-nullable long and ends with a nullable Boolean using the
            // flag-then-value pair; the ints in between are plain.
            26 -> RewardsExtra(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
            // The card type is an optional enum stored by name. The nested value is read by
            // readParcelable with a class-name header and may be null.
            27 -> ScanFabData(
                if (parcel.readInt() != 0) CardType2.valueOf(parcel.readString()) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ScanFabData::class.java.classLoader),
                parcel.readInt() != 0
            )
            // Two plain booleans lead, then the nullable doubles, strings and one nullable int,
            // each behind its own presence flag.
            28 -> Side(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
            else -> StoreDirections(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }
    }

    /**
     * Returns an array of nulls whose runtime element type matches the class createFromParcel
     * builds for the same creatorType. For example, creatorType 10 with size 3 gives an
     * Array<Order?> of three nulls. Storing a different type into it throws ArrayStoreException,
     * so this mapping must stay identical to createFromParcel's.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (creatorType) {
            0 -> arrayOfNulls<Identity>(size)
            1 -> arrayOfNulls<IntentSenderRequest>(size)
            2 -> arrayOfNulls<JsonValue>(size)
            3 -> arrayOfNulls<LeaderboardBadge>(size)
            4 -> arrayOfNulls<LoyaltyWidgetData>(size)
            5 -> arrayOfNulls<Meal>(size)
            6 -> arrayOfNulls<MemoryCache.Key>(size)
            7 -> arrayOfNulls<MenuTabsState>(size)
            8 -> arrayOfNulls<NonFoodItem>(size)
            9 -> arrayOfNulls<OnlineOrdering>(size)
            10 -> arrayOfNulls<Order>(size)
            11 -> arrayOfNulls<OrderState>(size)
            12 -> arrayOfNulls<PCMealInfo>(size)
            13 -> arrayOfNulls<ParcelImpl>(size)
            14 -> arrayOfNulls<Payment>(size)
            15 -> arrayOfNulls<PaymentCard>(size)
            16 -> arrayOfNulls<PaymentRequestState>(size)
            17 -> arrayOfNulls<PerfSession>(size)
            18 -> arrayOfNulls<PreSelectedContent>(size)
            19 -> arrayOfNulls<PublicPhone>(size)
            20 -> arrayOfNulls<PushMessage>(size)
            21 -> arrayOfNulls<RemoteMessage>(size)
            22 -> arrayOfNulls<Restaurant>(size)
            23 -> arrayOfNulls<RestaurantStatus>(size)
            24 -> arrayOfNulls<Reward>(size)
            25 -> arrayOfNulls<RewardsExchangeOffers>(size)
            26 -> arrayOfNulls<RewardsExtra>(size)
            27 -> arrayOfNulls<ScanFabData>(size)
            // 28 is the highest explicit code. Any other value, including negatives, gives a
            // StoreDirections array, matching the else branch that builds StoreDirections.
            28 -> arrayOfNulls<Side>(size)
            else -> arrayOfNulls<StoreDirections>(size)
        }
    }
}
