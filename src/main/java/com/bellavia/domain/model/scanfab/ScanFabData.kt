/*
 * Holds an optional card type, member id and name, reward and sparkles flag, and converts them to
 * and from an Android Parcel. The constructor must read in the same order that writeToParcel
 * writes: presence flag and enum name, two strings, the reward, then the flag.
 */
package com.bellavia.domain.model.scanfab

import android.os.Parcel
import android.os.Parcelable
import com.bellavia.CardType2
import com.bellavia.data.network.model.rewards.Reward

data class ScanFabData(
    val scanFabCardType: CardType2?,
    val memberId: String? = null,
    val memberName: String? = null,
    val reward: Reward? = null,
    val showSparkles: Boolean = false,
) : Parcelable {
    /**
     * The enum name is read only when the presence flag is non-zero; member strings may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) CardType2.valueOf(parcel.readString().orEmpty()) else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Reward::class.java.classLoader),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, followed by the enum name when present
        if (scanFabCardType != null) {
            parcel.writeInt(1)
            parcel.writeString(scanFabCardType.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(memberId)
        parcel.writeString(memberName)
        parcel.writeParcelable(reward, flags)
        // compareTo(false) gives 1 for true and 0 for false, and the constructor turns this back
        // into a Boolean with != 0.
        parcel.writeInt(showSparkles.compareTo(false))
    }

    /**
     * The companion is named CREATOR so Android can find it when it rebuilds a ScanFabData.
     */
    companion object CREATOR : Parcelable.Creator<ScanFabData> {
        override fun createFromParcel(parcel: Parcel) = ScanFabData(parcel)
        override fun newArray(size: Int): Array<ScanFabData?> = arrayOfNulls(size)
    }
}
