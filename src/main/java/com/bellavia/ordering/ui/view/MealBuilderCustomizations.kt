/*
 * Builds one button per customization option and lays them out side by side, each filling an equal
 * share of the width and the full height. setOptions rebuilds every button from scratch, picking a
 * selected or unselected style from the option's flag. setOnSelect stores a listener that each
 * button calls with its own option when clicked. The two setters can be called in either order
 * because buttons look the listener up only when clicked.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ButtonLayoutParams
import com.bellavia.CustomizationOption
import androidx.constraintlayout.widget.ConstraintSet
import com.bellavia.OnCustomizationSelectListener
import com.bellavia.ordering.R

class MealBuilderCustomizations @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    private var options: List<CustomizationOption> = listOf()
    private var onSelectListener: ((CustomizationOption) -> Unit)? = null

    fun setOnSelect(listener: OnCustomizationSelectListener) {
        onSelectListener = { listener.onSelect(it) }
    }

    /**
     * A null list returns early and keeps the current buttons and options. An empty list removes
     * all buttons and lays out nothing.
     */
    fun setOptions(options: List<CustomizationOption>?) {
        if (options == null) {
            return
        }
        this.options = options
        removeAllViews()

        val buttons = this.options.map { opt ->
            val style = if (opt.isSelected) {
                R.style.CustomizationOption_Selected
            } else {
                R.style.CustomizationOption_Unselected
            }

            val buttonContext = ContextThemeWrapper(context, style)
            // Both default-style arguments are 0, so the button's look comes only from the theme
            // that wraps the chosen style.
            val button = Button(buttonContext, null, 0, 0)
            button.id = View.generateViewId()
            button.text = opt.displayName.resolve(button.context)
            // In ConstraintLayout a size of 0 means match-constraint, so each button's width and
            // height come from the connections made below.
            button.layoutParams = ButtonLayoutParams(0, 0)
            // The listener is read when the click happens, not when the button is built, so a
            // listener set after setOptions still receives clicks.
            button.setOnClickListener { onSelectListener?.invoke(opt) }
            button
        }
        buttons.forEach { addView(it) }

        val set = ConstraintSet()
        // Cloning has to follow addView so that the set knows the newly generated ids.
        set.clone(this)

        // Sides: 1 = left, 2 = right, 3 = top, 4 = bottom; id 0 is the parent.
        var previousButton: View? = null
        // With three buttons A, B and C, A runs from the parent's left edge to B's left, B from
        // A's right to C's left, and C from B's right to the parent's right. A single button is
        // both first and last, so both of its sides attach to the parent.
        buttons.forEachIndexed { idx, button ->
            val isFirstButton = (previousButton == null)
            val isLastButton = (idx == buttons.lastIndex)

            if (isFirstButton) {
                set.connect(button.id, 1, 0, 1)
                if (!isLastButton) {
                    set.connect(button.id, 2, buttons[idx + 1].id, 1)
                }
            }

            if (isLastButton) {
                set.connect(button.id, 2, 0, 2)
                if (!isFirstButton) {
                    set.connect(button.id, 1, buttons[idx - 1].id, 2)
                }
            }

            if (!isFirstButton && !isLastButton) {
                set.connect(button.id, 1, previousButton!!.id, 2)
                set.connect(button.id, 2, buttons[idx + 1].id, 1)
            }

            set.connect(button.id, 3, 0, 3)
            set.connect(button.id, 4, 0, 4)

            previousButton = button
        }
        set.applyTo(this)
    }
}
