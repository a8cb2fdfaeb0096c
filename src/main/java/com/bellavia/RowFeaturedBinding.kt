/*
 * Binds a DisplayMeal to a featured-meal row: it looks up nine views from the layout, stores the
 * meal, position and click listener given through setVariable, and marks each change in dirtyFlags
 * before requesting a rebind. executeBindings then takes and clears those flags under the lock,
 * recomputes texts and visibility through MealTextFormatter when the meal or a full invalidation
 * is flagged, and attaches the three click callbacks only on full invalidation. Each button click
 * comes back through onClick to the listener with the current meal and the clicked view's id.
 */
package com.bellavia

import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.MealTextFormatter
import androidx.databinding.ViewDataBinding

class RowFeaturedBinding(view: View) : ViewDataBinding(null, view, 0), ClickHandler2 {

    val primaryButton: ChipotleButton
    val secondaryButton: ChipotleButton
    val tertiaryButton: ChipotleButton
    val rootLayout: ConstraintLayout
    val priceView: TextView
    val subtitleView: TextView
    val nameView: TextView
    val descriptionView: TextView
    /**
     * Bits: 0x1 product, 0x2 position, 0x4 clickListener, 0x8 full rebind; every access is
     * synchronized on this.
     */
    var dirtyFlags = -1L
    val group: Group
    val callback1: ClickListener
    val callback3: ClickListener
    val callback2: ClickListener
    var position: Int? = null
    var clickListener: AddressItemListener? = null
    var product: DisplayMeal? = null
    init {
        // The nine views come back in slot order, and the casts below depend on the layout placing
        // the matching view at each index.
        val os = ViewDataBinding.mapBindings(null, view, 9, null, null)
        primaryButton = os[7] as ChipotleButton
        primaryButton.tag = null
        secondaryButton = os[6] as ChipotleButton
        secondaryButton.tag = null
        tertiaryButton = os[5] as ChipotleButton
        tertiaryButton.tag = null
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        group = os[8] as Group
        group.tag = null
        priceView = os[3] as TextView
        priceView.tag = null
        subtitleView = os[4] as TextView
        subtitleView.tag = null
        nameView = os[1] as TextView
        nameView.tag = null
        descriptionView = os[2] as TextView
        descriptionView.tag = null
        setRootTag(view)
        // These ids are the callbackId values passed to onClick; executeBindings attaches 3 to the
        // primary, 2 to the secondary and 1 to the tertiary button.
        callback1 = ClickListener(this, 1)
        callback3 = ClickListener(this, 3)
        callback2 = ClickListener(this, 2)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are replaced by the full-rebind bit, which
            // covers them because it triggers every update in executeBindings.
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Unknown ids return false. Example: setVariable(40, meal) sets bit 0x1, and the next
        // executeBindings sees 0x1 and 0x9 overlap, so it redraws texts but leaves the click
        // listeners alone.
        if (40 == variableId) {
            product = variable as DisplayMeal?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(40)
            requestRebind()
        } else if (52 == variableId) {
            position = variable as Int?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            notifyPropertyChanged(52)
            requestRebind()
        } else if (2 == variableId) {
            clickListener = variable as AddressItemListener?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            notifyPropertyChanged(2)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * All three ids act the same: the listener receives the current product, possibly null, and
     * the clicked view's id, which is how it tells the buttons apart; nothing happens without a
     * listener or view.
     */
    override fun onClick(sourceView: View?, callbackId: Int) {
        when (callbackId) {
            1 -> {
                val modelproduct1 = product
                val clicklisteneronClickViewAddress1 = clickListener
                if (clicklisteneronClickViewAddress1 != null) {
                    if (sourceView != null) {
                        clicklisteneronClickViewAddress1.onItemClick(modelproduct1, sourceView.id)
                    }
                }
            }
            2 -> {
                val modelproduct1 = product
                val clicklisteneronClickViewAddress1 = clickListener
                if (clicklisteneronClickViewAddress1 != null) {
                    if (sourceView != null) {
                        clicklisteneronClickViewAddress1.onItemClick(modelproduct1, sourceView.id)
                    }
                }
            }
            3 -> {
                val modelproduct1 = product
                val clicklisteneronClickViewAddress1 = clickListener
                if (clicklisteneronClickViewAddress1 != null) {
                    if (sourceView != null) {
                        clicklisteneronClickViewAddress1.onItemClick(modelproduct1, sourceView.id)
                    }
                }
            }
        }
    }


    override fun executeBindings() {
        // Reading and zeroing the flags in one locked step means bits set by a concurrent
        // setVariable are kept for the next pass instead of being lost.
        val dirtyFlagsVar = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        // localize variables for thread safety
        val productVar = product
        var nameText: SpannableString? = null
        var showSummary = false
        var isEditable = false
        var priceText: String? = null
        var hasSides = false
        var sidesText: String? = null
        var summaryText: String? = null
        var showEdit = false

        // Bit 0x8 is set by invalidateAll, so a full rebind also recomputes the texts; with no
        // product the defaults above are kept and the row is cleared.
        if (dirtyFlagsVar and 0x9L != 0L && productVar != null) {
            nameText = MealTextFormatter.formatName(productVar, root.context, true)
            showSummary = !MealTextFormatter.isSummaryHidden(productVar)
            isEditable = productVar.isEditable
            priceText = MealTextFormatter.formatPrice(productVar, productVar.mealUnitPrice)
            hasSides = !productVar.sidesAndDrinks.isEmpty()
            val noPreconfiguredName = productVar.preconfiguredMealName.isEmpty()
            sidesText = MealTextFormatter.formatSides(productVar, root.context, noPreconfiguredName, true)
            summaryText = MealTextFormatter.formatSummary(productVar, root.context, noPreconfiguredName)
            // the primary button shows only for editable meals that are neither disabled nor part of a group order
            showEdit = isEditable && !MealTextFormatter.isEditDisabled(productVar) && !productVar.isGroupOrderParticipant
        }

        // The position and clickListener bits alone update no views; clickListener is read only
        // when a click arrives and position is not used here. The formatted summary goes to
        // priceView and the formatted price to descriptionView.
        if (dirtyFlagsVar and 0x9L != 0L) {
            BindingAdapters2.setVisible(this.primaryButton, showEdit, null)
            BindingAdapters2.setVisible(this.group, isEditable, null)
            this.priceView.text = summaryText
            BindingAdapters2.setVisible(this.priceView, showSummary, null)
            this.subtitleView.text = sidesText
            BindingAdapters2.setVisible(this.subtitleView, hasSides, null)
            this.nameView.text = nameText
            this.descriptionView.text = priceText
        }
        if (dirtyFlagsVar and 0x8L != 0L) {
            BindingAdapters2.setOnClick(this.primaryButton, this.callback3, null)
            BindingAdapters2.setOnClick(this.secondaryButton, this.callback2, null)
            BindingAdapters2.setOnClick(this.tertiaryButton, this.callback1, null)
        }
    }
}
