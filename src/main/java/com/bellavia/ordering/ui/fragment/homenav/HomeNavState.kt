/*
 * Holds the home navigation state, which the top-level home fragment saves as a Parcelable and
 * restores from its Bundle. writeToParcel writes the fields in a fixed order by hand. Reading is
 * done by the CREATOR, so its reads must follow exactly that order.
 */
package com.bellavia.ordering.ui.fragment.homenav

import android.os.Parcel
import android.os.Parcelable
import com.bellavia.ModelParcelCreator

data class HomeNavState(
    val maintainBottomSheetState: Int?,
    val navigateMenuCategoryId: String?,
    val addToBagOrderHistoryOrderId: String?,
    val groupOrderIsCreated: Boolean,
    val isJoiningGroupOrder: Boolean,
    val showBottomSheet: Boolean,
    val isParticipant: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable Int is written as a presence flag: null writes 0, and a value such as 5
        // writes 1 and then 5. This lets the reader know whether a second int follows.
        if (maintainBottomSheetState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maintainBottomSheetState)
        }
        dest.writeString(navigateMenuCategoryId)
        dest.writeString(addToBagOrderHistoryOrderId)
        // Booleans are written as ints, with 1 for true and 0 for false.
        dest.writeInt(if (groupOrderIsCreated) 1 else 0)
        dest.writeInt(if (isJoiningGroupOrder) 1 else 0)
        dest.writeInt(if (showBottomSheet) 1 else 0)
        dest.writeInt(if (isParticipant) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeNavState> = ModelParcelCreator(29) as Parcelable.Creator<HomeNavState>
    }
}
