/*
 * A selection control for a menu item that shows a label and a background based on a SelectionType
 * and a quantity, and keeps decrement and increment callbacks for the binding. The current type,
 * quantity and an optional label override are held here. setType and setQuantity rebuild the label
 * from them through createLabel, while setLabel stores the override that setType prefers.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.compose.ui.graphics.toArgb

import com.bellavia.ColorPalette
import com.bellavia.MenuBuilderSelectionHolder
import com.bellavia.QuantityCallback
import com.bellavia.QuantityControlBinding
import com.bellavia.SelectionType
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

class ChipotleMenuBuilderSelection @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {
    private val binding: QuantityControlBinding

    // Kotlin runs this block before the property initializers declared below it, so anything
    // written to those fields from here would be reset. The binding starts as unselected with an
    // empty label.
    init {
        binding = (DataBindingUtil.inflate<QuantityControlBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_menu_builder_selection,
            this,
            true
        ) as QuantityControlBinding).apply {
            setQuantityControl1(SelectionType.UNSELECTED)
            setViewModel(StringResourceHolder(""))
        }
        binding.setSelectionHolder(MenuBuilderSelectionHolder(this))
    }

    // The binding runs the first button's click through primaryAction and the second's through
    // secondaryAction.
    var primaryAction: QuantityCallback? = null
        private set
    var secondaryAction: QuantityCallback? = null
        private set
    private var selectionType: SelectionType = SelectionType.UNSELECTED
    private var quantity: Int = 0
    private var label: StringResourceHolder? = null

    public fun setOnDecrement(listener: QuantityCallback?) {
        primaryAction = listener
    }

    public fun setOnIncrement(listener: QuantityCallback?) {
        secondaryAction = listener
    }

    /**
     * Setting a double will cast it as an int, shrugs.
     */
    public fun setQuantity(value: Double?) {
        if (value != null) {
            // Truncates toward zero, e.g. 2.7 becomes 2 and -1.5 becomes -1; a null value leaves
            // both quantity and label untouched.
            quantity = value.toInt()
            // This shows the computed label even when setLabel stored an override; the override
            // returns on the next setType.
            binding.setViewModel(
                createLabel(selectionType, quantity))
        }
    }

    public fun setType(type: SelectionType) {
        selectionType = type
        binding.setQuantityControl1(selectionType)
        // UNSELECTED and QUANTITY have their own backgrounds; every other type shares the gold
        // circle.
        binding.setBackgroundResId(
            when (type) {
                SelectionType.UNSELECTED -> R.drawable.bg_menu_builder_potential_customization
                SelectionType.QUANTITY -> R.drawable.ic_circle_check_gold
                else -> R.drawable.bg_gold_circle
            })
        // A stored label takes precedence over the label computed from type and quantity.
        binding.setViewModel(label ?: createLabel(type, quantity))
        binding.quantityControl2.setTextColor(
            when (type) {
                SelectionType.UNSELECTED -> ColorPalette.unselectedText.toArgb()
                else -> ColorPalette.textColor.toArgb()
            }
        )
    }

    public fun setLabel(label: StringResourceHolder?) {
        // Passing null clears the override, so later setType calls fall back to createLabel.
        this.label = label
        binding.setViewModel(label)
    }

    companion object {
        @JvmStatic
        public fun createLabel(type: SelectionType, quantity: Int) =
            when (type) {
                SelectionType.UNSELECTED -> StringResourceHolder("$quantity")
                SelectionType.SPLIT -> StringResourceHolder(R.string.menu_builder_selection_half)
                SelectionType.SINGLE_1X -> StringResourceHolder(R.string.menu_builder_selection_1x)
                SelectionType.DOUBLE -> StringResourceHolder(R.string.menu_builder_selection_2x)
                SelectionType.LIGHT -> StringResourceHolder(R.string.menu_builder_selection_light)
                SelectionType.EXTRA -> StringResourceHolder(R.string.menu_builder_selection_extra)
                SelectionType.SIDE -> StringResourceHolder(R.string.menu_builder_selection_side)
                SelectionType.QUANTITY -> StringResourceHolder("$quantity")
                SelectionType.PAID -> StringResourceHolder(R.string.menu_builder_selection_extra)
                else -> StringResourceHolder("")
            }
    }
}
