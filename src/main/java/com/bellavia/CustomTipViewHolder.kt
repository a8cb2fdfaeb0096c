/*
 * Binds one custom-tip row and turns the amount typed into the tip reported through
 * state.callbacks. The flag state.isLoaded marks that the custom input is open: showCustomInput
 * sets it, and commitCustomTip clears it before it checks the amount. The listeners are attached
 * again on each bind, and the text watcher is swapped so that only one stays attached.
 */
package com.bellavia

import android.text.Editable
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ordering.ui.view.CurrencyEditText
import java.util.Locale
import androidx.databinding.ViewDataBinding

class CustomTipViewHolder(
    val state: ContentAdapter, val binding: ViewDataBinding
) : BaseViewHolder(binding.root) {
    /**
     * Both views are looked up by id and may be null. Every use checks for null, so the wiring is
     * skipped when a view is missing.
     */
    val editText: CurrencyEditText?
    val clearButton: ImageButton?
    var ignoreChanges = false
    private var textWatcher: CustomTipTextWatcher? = null

    init {
        editText = itemView.findViewById<View?>(com.bellavia.ordering.R.id.edit_custom_tip) as CurrencyEditText?
        clearButton = itemView.findViewById<View?>(com.bellavia.ordering.R.id.btn_clear) as ImageButton?
        val customTipContainer: ConstraintLayout =
            itemView.findViewById<View?>(com.bellavia.ordering.R.id.view_custom_tip_container) as ConstraintLayout
        customTipContainer.setClickAction(CustomTipViewListener(this, 0))
    }

    override fun bind(tipPill: TipPill) {
        val editText: CurrencyEditText?
        binding.setVariable(76, tipPill)
        // Applying the binding right away updates editText's visibility for the new pill before
        // the visibility check below reads it.
        binding.executePendingBindings()
        editText = this.editText
        editText?.let {
            editText.setOnTouchListener(TouchListenerAdapter(this, 4))
        }
        if (editText != null) {
            editText.setOnEditorActionListener(CustomTipEditorActionListener(this))
        }

        if (editText != null) {
            editText.setOnFocusChangeListener(CustomTipFocusListener(this, 3))
        }
        val contentState = state
        val clearButton = this.clearButton
        clearButton?.let {
            clearButton.setClickAction(
                CustomTipClearListener(18, this, contentState)
            )
        }
        // The input reopens only when state says it was open and the field is visible. A null
        // editText gives null, which isTrue treats as false.
        if (contentState.isLoaded && BooleanUtils.isTrue((if (editText != null) editText.visibility == View.VISIBLE else null) as Boolean?)) {
            showCustomInput()
        }
        if (editText != null) {
            // The watcher from an earlier bind is removed first. Without this, a reused holder
            // would stack watchers, and each change would be handled more than once.
            textWatcher?.let { editText.removeTextChangedListener(it) }
            val watcher = CustomTipTextWatcher(this, 1)
            textWatcher = watcher
            editText.addTextChangedListener(watcher)
        }
    }

    /**
     * The text is cleared only when the input was not already open. Calling this again while it is
     * open keeps what was typed.
     */
    fun showCustomInput() {
        val callbacks = state.callbacks
        if (callbacks != null) {
            callbacks.onCustomTipRequested()
        }
        if (!state.isLoaded) {
            editText?.setText("")
        }
        state.isLoaded = true
        editText?.let {
            editText.showKeyboard()
        }
    }

    /**
     * Does nothing unless the input is open. Empty or blank text counts as 0.0.
     */
    fun commitCustomTip() {
        editText?.clearFocus()
        editText?.hideKeyboard()
        if (state.isLoaded) {
            // The flag is cleared before validation, so both outcomes close the input, and a
            // second commit does nothing.
            state.isLoaded = false
            var newAmount = 0.0
            val value: Editable? = editText?.text
            if (value != null && !StringUtils3.isBlank(value)) {
                val locale = Locale.US
                val formatted = CurrencyFormatterKt.formatText(editText!!.text.toString(), locale, locale, null)
                newAmount = AmountPattern.regex.replace(formatted, "").toDouble()
            }
            // A custom tip above half of this amount is rejected
            if (newAmount > state.lastValue / 2) {
                // For example, a lastValue of 40.0 makes the limit 20.0. An amount of 25.0 clears
                // the field and fires onCustomTipRejected, while 20.0 goes to onCustomTipChanged.
                if (editText != null) {
                    val editable = editText.text
                    if (editable != null) {
                        editable.clear()
                    }
                }

                val callbacks = state.callbacks
                if (callbacks != null) {
                    callbacks.onCustomTipRejected()
                }
            } else {
                val callbacks = state.callbacks
                if (callbacks != null) {
                    callbacks.onCustomTipChanged(newAmount)
                }
            }
        }
    }
}
