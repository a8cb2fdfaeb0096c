/*
 * Binds a two-button segmented toggle to one nullable Boolean, selected. setSelected stores the
 * value, sets dirty bit 1 under the object lock, notifies variable 30 and requests a rebind;
 * invalidateAll sets bit 2 instead. executeBindings takes and clears the dirty flags under the
 * same lock. When either bit is set, it derives background, text colour and selected state for
 * both buttons, so that exactly one of them looks selected.
 */
package com.bellavia

import androidx.appcompat.content.res.AppCompatResources
import android.graphics.drawable.Drawable
import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.ChipotleButton
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent

class SegmentToggleBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val leftButton: ChipotleButton,
    @JvmField val rightButton: ChipotleButton
) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField
    var selected: Boolean? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun executeBindings() {
        var currentFlags: Long
        // Flags are copied and cleared together under the lock, so a change flagged during this
        // pass waits for the next pass.
        synchronized(this) {
            currentFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val dirtySelected = this.selected
        var rightButtonTextColor: Int
        var leftButtonTextColor: Int
        var rightButtonSelected: Boolean
        var rightButtonDrawable: Drawable?
        var leftButtonDrawable: Drawable?
        val flag = currentFlags and 3L
        var leftButtonSelected = false
        if (flag != 0L) {
            // A null selected unboxes to false, so the right button shows as selected by default.
            leftButtonSelected = safeUnbox(dirtySelected)
            if (flag != 0L) {
                if (leftButtonSelected) {
                    currentFlags = currentFlags or 680L
                } else {
                    currentFlags = currentFlags or 340L
                }
            }
            // true selects the left button: it gets the selected colour and the left-selected
            // background, while the right button gets the unselected ones; false swaps every
            // choice.
            if (leftButtonSelected) {
                rightButtonTextColor = getColorFromResource(this.rightButton, R.color.btn_segment_unselected)
            } else {
                rightButtonTextColor = getColorFromResource(this.rightButton, R.color.btn_segment_selected)
            }
            rightButtonSelected = !leftButtonSelected
            if (leftButtonSelected) {
                leftButtonTextColor = getColorFromResource(this.leftButton, R.color.btn_segment_selected)
            } else {
                leftButtonTextColor = getColorFromResource(this.leftButton, R.color.btn_segment_unselected)
            }
            if (leftButtonSelected) {
                rightButtonDrawable = AppCompatResources.getDrawable(rightButton.context, R.drawable.bg_segment_right_unselected)
            } else {
                rightButtonDrawable = AppCompatResources.getDrawable(rightButton.context, R.drawable.bg_segment_right_selected)
            }
            if (leftButtonSelected) {
                leftButtonDrawable = AppCompatResources.getDrawable(leftButton.context, R.drawable.bg_segment_left_selected)
            } else {
                leftButtonDrawable = AppCompatResources.getDrawable(leftButton.context, R.drawable.bg_segment_left_unselected)
            }
        } else {
            // Without a dirty bit the views are not touched below, so these defaults are never
            // applied.
            rightButtonDrawable = null
            rightButtonTextColor = 0
            rightButtonSelected = false
            leftButtonDrawable = null
            leftButtonTextColor = 0
        }
        if (currentFlags and 3L != 0L) {
            this.leftButton.background = leftButtonDrawable
            this.leftButton.setTextColor(leftButtonTextColor)
            this.leftButton.isSelected = leftButtonSelected
            this.rightButton.background = rightButtonDrawable
            this.rightButton.setTextColor(rightButtonTextColor)
            this.rightButton.isSelected = rightButtonSelected
        }
    }

    /**
     * Bit 1 marks a change to selected and bit 2 a full rebind; executeBindings acts on either.
     */
    @JvmField
    var dirtyFlags: Long = 0

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of or-ing loses no work, because bit 2 alone makes the next pass
            // set every view.
            dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable fields are bound, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 30 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (30 == variableId) {
            setSelected(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Can be called directly or through setVariable; the views change only when the requested
     * rebind runs executeBindings.
     */
    fun setSelected(selected: Boolean?) {
        this.selected = selected
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(30)
        requestRebind()
    }
}
