/*
 * Rebuilds one of thirteen model types from a Parcel, with the type given to the constructor
 * choosing which one. createFromParcel and newArray switch on the same codes 0 to 11, and any
 * other code falls through to VersionUpgradeInfo in both. Each branch reads fields in a fixed
 * order, which must match the order in which that type writes them, because one misplaced read
 * shifts every read after it. Nullable numbers, nullable enums and the optional list are read with
 * a leading int marker, where 0 means null and anything else means the value follows.
 */
package com.bellavia

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.StreamKey
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.menu.metadata.Tag
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.data.network.model.order.order.TaxAndFees
import com.bellavia.data.network.model.restaurant.StoreHours
import com.bellavia.data.network.model.restaurant.Sustainability
import com.bellavia.data.network.model.restaurant.TimeZone
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.util.Timer

class ParcelableCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * All branches read from the parcel's current position and leave it just past the consumed
     * fields.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                // The three strings are passed to StoreHours in the order they are read.
                val parcel0: String? = parcel.readString()
                val parcel1: String? = parcel.readString()
                val parcel2: String? = parcel.readString()
                return StoreHours(parcel0, parcel1, parcel2)
            }

            // Reading is delegated entirely to StreamKey's own CREATOR.
            1 -> return StreamKey.CREATOR.createFromParcel(parcel)
            2 -> {
                // readValue uses StringResourceHolder's class loader, both here and for the list
                // elements below.
                val parcelable: Any? = parcel.readValue(StringResourceHolder::class.java.classLoader)
                // A marker of 0 means a null list. Otherwise a size follows, then that many
                // values. For example, marker 1 and size 2 lead to two readValue calls.
                val parcelable0: Int = parcel.readInt()
                val list: ArrayList<Any?>?
                if (parcelable0 == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(parcel.readValue(StringResourceHolder::class.java.classLoader))
                    }
                }
                // The arguments are evaluated left to right, so the reads go: a boolean stored as
                // an int, an optional int with its marker, then an optional enum name with its
                // marker. valueOf throws if the name is not a TextAlignment constant, and !!
                // throws if the string is null.
                return StringResourceHolder(
                    parcelable,
                    list,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) TextAlignment.valueOf(parcel.readString()!!) else null
                )
            }

            // Fourteen values are read in argument order: two Card parcelables and one Rect, each
            // loaded with SubmitOrderRequest's class loader, plus strings, doubles, one boolean
            // and two optional ints.
            3 -> return SubmitOrderRequest(
                parcel.readParcelable<Card>(SubmitOrderRequest::class.java.classLoader),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readParcelable<Card>(SubmitOrderRequest::class.java.classLoader),
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<Rect>(SubmitOrderRequest::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            4 -> return Sustainability(parcel.readString())
            5 -> return Tag(parcel.readString(), parcel.readString())
            6 -> {
                // Each of the four doubles has its own marker. A marker of 0 consumes only the
                // marker and gives null for that argument.
                val parcel3: Double? =
                    if (parcel.readInt() == 0) null else
                        parcel.readDouble()
                val parcel4: Double? =
                    if (parcel.readInt() == 0) null else
                        parcel.readDouble()
                val parcel5: Double? =
                    if (parcel.readInt() == 0) null else
                        parcel.readDouble()
                val parcel6: Double? =
                    if (parcel.readInt() == 0) null else
                        parcel.readDouble()
                return TaxAndFees(parcel3, parcel4, parcel5, parcel6)
            }

            7 -> {
                // The reads are two optional ints with markers, three plain strings, and one more
                // optional int, in that order.
                return TimeZone(
                    if (parcel.readInt() == 0) null else
                        parcel.readInt(),
                    if (parcel.readInt() == 0) null else
                        parcel.readInt(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else
                        parcel.readInt()
                )
            }

            // The two longs are passed in the order they are read.
            8 -> return Timer(parcel.readLong(), parcel.readLong())
            9 -> {
                val pc0 = parcel.readString()
                val pc1 = parcel.readString()
                // This enum has no marker and must be present. A null string throws at !!, and an
                // unknown name throws in valueOf.
                val pc2: OptionSource = OptionSource.valueOf(parcel.readString()!!)
                val parcel7: Boolean = parcel.readInt() != 0
                val pc3: String? = parcel.readString()
                val pc4 = parcel.readString()
                val pc5: OptionSource? =
                    if (parcel.readInt() != 0) OptionSource.valueOf(parcel.readString()!!) else null
                val pc6: String? = parcel.readString()
                // The tag count is read before the tags, and the last string is read only after
                // every tag.
                val parcel8: Int = parcel.readInt()
                val arrayList0: ArrayList<Tag> = ArrayList(parcel8)
                for (i in 0 until parcel8) {
                    // Each Tag is read inline through Tag.CREATOR, with no marker per element, so
                    // it uses the same two-string layout as code 5.
                    arrayList0.add(Tag.CREATOR.createFromParcel(parcel))
                }
                return TopLevelMenuItem(pc0, pc1, pc2, parcel7, pc3, pc4, pc5, pc6, arrayList0, parcel.readString())
            }

            10 -> return Trace(parcel, false)
            11 -> return VehicleInfo(parcel.readString(), parcel.readString(), parcel.readString())
        }
        // This is reached for every code outside 0 to 11.
        return VersionUpgradeInfo(parcel.readString(), parcel.readString())
    }

    /**
     * The array is created with the model class as its element type, so storing any other type in
     * it throws ArrayStoreException, even though it is returned as Array<Any?>.
     */
    override fun newArray(size: Int): Array<Any?> {
        when (type) {
            0 -> return arrayOfNulls<StoreHours>(size) as Array<Any?>
            1 -> return arrayOfNulls<StreamKey>(size) as Array<Any?>
            2 -> return arrayOfNulls<StringResourceHolder>(size) as Array<Any?>
            3 -> return arrayOfNulls<SubmitOrderRequest>(size) as Array<Any?>
            4 -> return arrayOfNulls<Sustainability>(size) as Array<Any?>
            5 -> return arrayOfNulls<Tag>(size) as Array<Any?>
            6 -> return arrayOfNulls<TaxAndFees>(size) as Array<Any?>
            7 -> return arrayOfNulls<TimeZone>(size) as Array<Any?>
            8 -> return arrayOfNulls<Timer>(size) as Array<Any?>
            9 -> return arrayOfNulls<TopLevelMenuItem>(size) as Array<Any?>
            10 -> return arrayOfNulls<Trace>(size) as Array<Any?>
            11 -> return arrayOfNulls<VehicleInfo>(size) as Array<Any?>
        }
        return arrayOfNulls<VersionUpgradeInfo>(size) as Array<Any?>

    }
}
