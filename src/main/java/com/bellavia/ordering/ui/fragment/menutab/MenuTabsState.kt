/*
 * Holds the menu tab screen's state as an immutable value that can be saved to and restored from a
 * Parcel. Each field is written by writeToParcel and read back by createFromParcel in one fixed
 * order. Booleans travel as 1 or 0 and the menu mode as its enum name. The derived isOrderReady is
 * never written and is rebuilt from the restored fields.
 */
package com.bellavia.ordering.ui.fragment.menutab

import android.os.Parcel
import android.os.Parcelable
import com.bellavia.AchievementState
import com.bellavia.MenuMode
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.order.Order

data class MenuTabsState(
    val selectedTab: Int,
    val isLoggedIn: Boolean,
    val isGroupOrderParticipant: Boolean,
    val shouldGoToRecents: Boolean,
    val menuTabControlMode: MenuMode,
    val progress: Boolean,
    val selectedFulfilment: Fulfilment?,
    val order: Order?,
    val groupOrderParticipantNavigatedToLogin: Boolean,
) : AchievementState, Parcelable {

    /**
     * True only for a user who is not a group participant and whose order has a group order id.
     * For example, participant false and groupOrderId set gives true. It is computed at
     * construction, so a copy recomputes it.
     */
    val isOrderReady = !isGroupOrderParticipant && order?.groupOrderId != null

    /**
     * Returns a new state with only this flag changed and every other field kept.
     */
    fun withShouldGoToRecents(shouldGoToRecents: Boolean): MenuTabsState {
        return copy(shouldGoToRecents = shouldGoToRecents)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuTabsState> = object : Parcelable.Creator<MenuTabsState> {
            override fun createFromParcel(parcel: Parcel): MenuTabsState {
                // Reads must follow the exact order of writeToParcel. valueOf throws if the stored
                // name is not a MenuMode constant, and the !! throws on a null string.
                return MenuTabsState(
                    selectedTab = parcel.readInt(),
                    isLoggedIn = parcel.readInt() != 0,
                    isGroupOrderParticipant = parcel.readInt() != 0,
                    shouldGoToRecents = parcel.readInt() != 0,
                    menuTabControlMode = MenuMode.valueOf(parcel.readString()!!),
                    progress = parcel.readInt() != 0,
                    selectedFulfilment = parcel.readParcelable(Fulfilment::class.java.classLoader),
                    order = parcel.readParcelable(Order::class.java.classLoader),
                    groupOrderParticipantNavigatedToLogin = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<MenuTabsState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0
    /**
     * Booleans are stored as 1 for true and 0 for false. createFromParcel treats any non-zero
     * value as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedTab)
        dest.writeInt(if(isLoggedIn) 1 else 0)
        dest.writeInt(if(isGroupOrderParticipant) 1 else 0)
        dest.writeInt(if(shouldGoToRecents) 1 else 0)
        dest.writeString(menuTabControlMode.name)
        dest.writeInt(if(progress) 1 else 0)
        dest.writeParcelable(selectedFulfilment, flags)
        dest.writeParcelable(order, flags)
        dest.writeInt(if(groupOrderParticipantNavigatedToLogin) 1 else 0)
    }
}
