/*
 * Recreates ChipotleMotionLayout.MotionLayoutState instances from a Parcel for the Parcelable
 * contract.
 */
package com.bellavia.ordering.ui.view

import android.os.Parcel
import android.os.Parcelable

class MotionLayoutStateCreator : Parcelable.Creator<ChipotleMotionLayout.MotionLayoutState> {
    /**
     * Reads two ints, a float, then a nested parcelable; the writing side must use this same
     * order.
     */
    override fun createFromParcel(parcel: Parcel) =
        ChipotleMotionLayout.MotionLayoutState(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readParcelable(
                ChipotleMotionLayout.MotionLayoutState::class.java.classLoader
            )
        )

    override fun newArray(size: Int) = arrayOfNulls<ChipotleMotionLayout.MotionLayoutState>(size)
}
