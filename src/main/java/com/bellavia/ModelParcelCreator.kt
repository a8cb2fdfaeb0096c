/*
 * Rebuilds app models and several library objects from a Parcel, with one creator instance per
 * target type chosen by the integer kind passed at construction. For each kind, createFromParcel
 * either reads fields in a fixed sequence and passes them by position to the type's constructor,
 * or hands the parcel to that type's own creator. newArray builds a typed array for the same kind.
 * Parcel reads are positional, so each branch must consume exactly the values, in exactly the
 * order, that were written for that type; otherwise every later read from the parcel is
 * misaligned.
 */
package com.bellavia

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.media3.common.DrmInitData

import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.data.network.model.order.order.AuthorizationTransaction
import com.bellavia.data.network.model.order.order.Content
import com.bellavia.data.network.model.order.order.Delivery
import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Donation
import com.bellavia.data.network.model.order.order.Drink
import com.bellavia.data.network.model.order.order.Entree
import com.bellavia.data.network.model.payments.CardExpiration
import com.bellavia.data.network.model.payments.CardInfo
import com.bellavia.data.network.model.restaurant.Address
import com.bellavia.data.network.model.restaurant.Chipotlane
import com.bellavia.data.network.model.restaurant.Experience
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.domain.analytics.model.AnalyticsRewardInfo
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.enums.CreditCardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.ui.fragment.homenav.HomeNavState
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import com.google.android.material.badge.BadgeState.State
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.firebase.perf.metrics.Counter
import com.urbanairship.actions.ActionValue
import com.urbanairship.json.JsonValue

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import kotlinx.parcelize.parcelableCreator

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

// Parcelable creator shared by several model classes; [kind] selects which one is read.
class ModelParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * An int presence flag comes before each nullable number or boolean: 0 means null and nothing
     * more is read, while any other value means the real value follows. Plain booleans are stored
     * as ints, where nonzero means true. For example, a flag of 1 followed by the double 12.5
     * yields 12.5, while a flag of 0 yields null and leaves the next int for the following field.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Five strings, then six booleans, each read as an int where nonzero is true.
        0 -> AccountVerificationInfo(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
        )
        // The Date comes back through Java serialization, and the cast accepts null. The tenth
        // argument is a nullable int behind a presence flag, so a flag of 1 followed by 3 gives 3.
        1 -> Achievement(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readSerializable() as Date?, parcel.readString(), parcel.readString(),
            parcel.readInt(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
        )
        // ActionValue reads its own JsonValue.
        2 -> ActionValue.CREATOR.createFromParcel(parcel)
        // The result code comes first, then a presence flag. The Intent is read through
        // Intent.CREATOR only when the flag is nonzero, so a result written without data comes
        // back with a null Intent.
        3 -> ActivityResult(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel),
        )
        // Two nullable doubles sit between the strings, each behind its own flag, so their
        // positions among the eleven arguments must stay exactly as written.
        4 -> Address(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(), parcel.readString(),
        )
        // Three strings, each of which can be null, as readString allows.
        5 -> AnalyticsRewardInfo(parcel.readString(), parcel.readString(), parcel.readString())
        // All three amounts are optional. A parcel holding 0, 1, 4.0, 0 gives null, 4.0, null.
        6 -> AuthorizationTransaction(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
        )
        // Delegates to the library's own creator, which reads the bytes that type wrote.
        7 -> State.CREATOR.createFromParcel(parcel)
        // The cast narrows the creator's result to BranchUniversalObject.
        8 -> BranchUniversalObject.CREATOR.createFromParcel(parcel) as BranchUniversalObject
        // CardType is required: a null name fails at the !! and an unknown name makes valueOf
        // throw IllegalArgumentException. The credit-card type is optional behind a flag. The two
        // nested parcelables are resolved with Card's class loader. After them come a nullable
        // double, eight booleans, a string and two more booleans.
        9 -> Card(
            CardType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else CreditCardType.valueOf(parcel.readString()!!),
            parcel.readParcelable(Card::class.java.classLoader),
            parcel.readParcelable(Card::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(),
            parcel.readInt() != 0, parcel.readInt() != 0,
        )
        10 -> CardExpiration(parcel.readString(), parcel.readString())
        // The expiration is optional behind a flag and is rebuilt through CardExpiration.CREATOR,
        // between two leading and five trailing strings.
        11 -> CardInfo(
            parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else CardExpiration.CREATOR.createFromParcel(parcel),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
        )
        // A single boolean, stored as an int.
        12 -> Chipotlane(parcel.readInt() != 0)
        // CardInfo is read with no presence flag, so the token always carries a CardInfo and the
        // parcel must hold one at this point.
        13 -> ChipotleCardToken(
            parcel.readString(), parcel.readString(), CardInfo.CREATOR.createFromParcel(parcel),
        )
        // Mixes several nullable forms: a nullable int, a string, a nullable boolean (a flag, then
        // an int read as true when nonzero), six nullable doubles, two strings and a trailing
        // nullable int.
        14 -> Content(
            if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )
        15 -> ContentMetadata.CREATOR.createFromParcel(parcel) as ContentMetadata
        // Counter takes the parcel directly and reads its own fields from it.
        16 -> Counter(parcel)
        // Only a single long is stored, and the validator is rebuilt from that point through
        // from().
        17 -> DateValidatorPointForward.from(parcel.readLong())
        // Reads twelve strings, four nullable doubles, one plain boolean, seven nullable doubles
        // and a final nullable boolean. The plain boolean has no flag, so adding one before it
        // would shift every later value.
        18 -> Delivery(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )
        // Two Dates arrive through Java serialization, after the fourth and the eleventh string.
        // The last field is a nullable boolean behind a flag.
        19 -> DeliveryAddress(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readSerializable() as Date?, parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(), parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )
        // The amount is optional, while the boolean among the strings is a plain int with no flag.
        20 -> Discount(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(),
        )
        // A string, an optional amount behind a flag, then a string.
        21 -> Donation(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
        )
        // The first boolean is nullable behind a flag and the second is plain, so they read
        // differently. The ints 1, 0, 1 give false for the nullable one and true for the plain
        // one, while 0, 1 give null and true.
        22 -> Drink(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )
        // DrmInitData is rebuilt through its own creator.
        23 -> DrmInitData.CREATOR.createFromParcel(parcel)
        // The Content list is optional: a presence flag, then a count, then that many Content
        // records read back to back through Content.CREATOR. A flag of 1 with a count of 2 reads
        // two entries, and a flag of 0 reads no count at all.
        24 -> Entree(
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Content.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )
        25 -> EpopMessage(parcel.readString(), parcel.readString())
        // Seven booleans, each an int where nonzero is true.
        26 -> Experience(
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0,
        )
        // The Restaurant is required and is read through the creator that kotlinx.parcelize
        // provides for it. The DeliveryAddress is optional behind a flag.
        27 -> Fulfilment(
            parcelableCreator<Restaurant>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<DeliveryAddress>().createFromParcel(parcel),
        )
        // Unlike Entree's list, the RewardsExtra list has no presence flag. A count is read and
        // that many entries follow, so a count of 0 gives an empty list rather than null.
        28 -> GroupCampaign(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            MutableList(parcel.readInt()) { RewardsExtra.CREATOR.createFromParcel(parcel) },
        )
        // Any other kind is read as HomeNavState.
        else -> HomeNavState(
            if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
            parcel.readString(), parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
        )
    }
    /**
     * Builds the array that Parcel array reads fill. It switches on the same kind as
     * createFromParcel, so the element type matches the objects being read.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<AccountVerificationInfo>(size)
        1 -> arrayOfNulls<Achievement>(size)
        // Unlike the other branches, every slot here starts as a non-null ActionValue wrapping a
        // null JsonValue rather than as null.
        2 -> Array(size) { ActionValue(null as JsonValue?) }
        3 -> arrayOfNulls<ActivityResult>(size)
        4 -> arrayOfNulls<Address>(size)
        5 -> arrayOfNulls<AnalyticsRewardInfo>(size)
        6 -> arrayOfNulls<AuthorizationTransaction>(size)
        7 -> arrayOfNulls<State>(size)
        8 -> arrayOfNulls<BranchUniversalObject>(size)
        9 -> arrayOfNulls<Card>(size)
        10 -> arrayOfNulls<CardExpiration>(size)
        11 -> arrayOfNulls<CardInfo>(size)
        12 -> arrayOfNulls<Chipotlane>(size)
        13 -> arrayOfNulls<ChipotleCardToken>(size)
        14 -> arrayOfNulls<Content>(size)
        15 -> arrayOfNulls<ContentMetadata>(size)
        16 -> arrayOfNulls<Counter>(size)
        17 -> arrayOfNulls<DateValidatorPointForward>(size)
        18 -> arrayOfNulls<Delivery>(size)
        19 -> arrayOfNulls<DeliveryAddress>(size)
        20 -> arrayOfNulls<Discount>(size)
        21 -> arrayOfNulls<Donation>(size)
        22 -> arrayOfNulls<Drink>(size)
        23 -> arrayOfNulls<DrmInitData>(size)
        24 -> arrayOfNulls<Entree>(size)
        25 -> arrayOfNulls<EpopMessage>(size)
        26 -> arrayOfNulls<Experience>(size)
        27 -> arrayOfNulls<Fulfilment>(size)
        // Kinds 0 through 28 map to the same classes, in the same order, as in createFromParcel.
        28 -> arrayOfNulls<GroupCampaign>(size)
        else -> arrayOfNulls<HomeNavState>(size)
    }
}
