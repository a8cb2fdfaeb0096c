/*
 * Shows a list of RadioOption values as radio buttons and rebuilds every child whenever the
 * options or the selection change. setOptions and setSelected only store their argument and post
 * inflateOptions. inflateOptions removes all views and inflates radioButtonLayout once per option.
 * It then binds each option's label, checked state, text style and a RadioCheckedListener, and the
 * layout's root view decides which binding branch runs.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bellavia.ButtonAttributes
import com.bellavia.MessageSink
import com.bellavia.RadioCheckedListener
import com.bellavia.RadioOption
import com.bellavia.ErrorTextBinder
import com.bellavia.ordering.R

class ChipotleRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    var listener: MessageSink? = null
    var radioButtonLayout: Int = R.layout.view_radio_button_default
    var radioOptions: List<RadioOption> = emptyList()
    var selectedKey: String? = null

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it,
                ButtonAttributes.radioGroupAttrs)
            // Index 0 of radioGroupAttrs picks the per-option layout; without that attribute the
            // default layout stays.
            radioButtonLayout = typedArray.getResourceId(0, R.layout.view_radio_button_default)
            typedArray.recycle()
        }
    }

    fun setOnItemSelectedListener(listener: MessageSink) {
        this.listener = listener
    }

    fun setSelected(key: String?) {
        selectedKey = key
        // The posted rebuild reads radioOptions and selectedKey when it runs, so setOptions
        // followed by setSelected queues two rebuilds that both show the final options and
        // selection.
        post { inflateOptions(radioOptions) }
    }

    fun setOptions(options: List<RadioOption>?) {
        radioOptions = options ?: emptyList()
        post { inflateOptions(radioOptions) }
    }

    fun inflateOptions(options: List<RadioOption>) {
        removeAllViews()
        for (option in options) {
            // The view is inflated without a parent and added below; a root that is neither a
            // ConstraintLayout nor a RadioButton is still added but gets no text or listener.
            val child = inflate(context, radioButtonLayout, null)
            if (child is ConstraintLayout) {
                val radioButton = child.findViewById<RadioButton>(R.id.radio_button)
                val secondaryLabel = child.findViewById<TextView>(R.id.tv_secondary_label)
                radioButton.text = option.label.resolve(context)
                radioButton.isChecked = option.key == selectedKey
                radioButton.background = null
                option.spannedFontStyle?.let {
                    ErrorTextBinder.applyTextStyle(radioButton, option.label, it.toInt())
                }
                // The listener is attached after isChecked is set, so marking the selected option
                // during the rebuild is not reported as a change.
                radioButton.setOnCheckedChangeListener(RadioCheckedListener(this,
                    option,
                    0))
                option.secondaryLabel?.let { label ->
                    secondaryLabel.text = label.resolve(context)
                }
            } else if (child is RadioButton) {
                child.text = option.label.resolve(context)
                child.isChecked = option.key == selectedKey
                child.background = null
                option.spannedFontStyle?.let {
                    ErrorTextBinder.applyTextStyle(child, option.label, it.toInt())
                }
                child.setOnCheckedChangeListener(RadioCheckedListener(this,
                    option,
                    1))
            }
            // RadioGroup's own single-choice handling tracks only RadioButtons that are direct
            // children, which holds in the RadioButton branch but not for buttons nested inside a
            // ConstraintLayout.
            addView(child)
        }
    }
}
