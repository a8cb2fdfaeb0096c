/*
 * A MotionLayout that saves its transition's start and end ids and its progress together with the
 * base state. It restores them by reselecting the transition and then setting the progress.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

class ChipotleMotionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MotionLayout(context, attrs) {
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return MotionLayoutState(
            startState, endState, progress, superState
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the state came from onSaveInstanceState here; any other Parcelable fails the
        // cast.
        val s = state as MotionLayoutState
        super.onRestoreInstanceState(s.superState)
        // The transition is set before progress so the restored progress applies to that
        // transition.
        setTransition(s.start, s.end)
        progress = s.progress
    }

    data class MotionLayoutState(
        val start: Int,
        val end: Int,
        val progress: Float,
        val superStateParcelable: Parcelable?,
    ) : BaseSavedState(superStateParcelable) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Fields go out as int, int, float, then the base state; CREATOR must read them back
            // in this order.
            dest.writeInt(start)
            dest.writeInt(end)
            dest.writeFloat(progress)
            dest.writeParcelable(superStateParcelable, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MotionLayoutState> = MotionLayoutStateCreator()
        }
    }

    init {
        isSaveEnabled = true
    }
}
