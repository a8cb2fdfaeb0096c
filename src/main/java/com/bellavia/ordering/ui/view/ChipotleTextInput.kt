/*
 * Wraps TextInputLayout so the error, helper, label and placeholder texts can be set from
 * StringResourceHolder values. The error is shown only while the validation status is ERROR. The
 * error message and helper text are kept in fields so setValidationStatus can switch between them.
 * XML attributes seed the same fields, and the helper alignment is stored so it is reapplied
 * whenever helper text is enabled.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.bellavia.ButtonAttributes
import com.bellavia.TextAlignment as TextAlign
import com.bellavia.ValidationStatus2
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.material.textfield.TextInputLayout

class ChipotleTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputLayout(context, attrs, 0) {

    private var errorMessage: String? = null
    private var doubleDefault: TextAlign = TextAlign.CENTER
    private var stringDefault: String? = null
    private var stringDefault2: String? = null
    private var validationStatus: ValidationStatus2? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs,
            ButtonAttributes.fourthAttrGroup)
        val count = typedArray.indexCount
        for (i in 0 until count) {
            // Attribute indices of fourthAttrGroup: 0 is the error message, 1 the helper text, 2
            // the helper alignment and 3 the label shown as the hint.
            when (val attr = typedArray.getIndex(i)) {
                0 -> errorMessage = typedArray.getString(attr)
                1 -> stringDefault = typedArray.getString(attr)
                2 -> {
                    val alignmentIndex = typedArray.getInt(attr, 0)
                    val values = TextAlign.values()
                    // An index outside the enum, e.g. 2 when TextAlign has its two entries, falls
                    // back to CENTER.
                    val alignment = values.getOrNull(alignmentIndex)
                    doubleDefault = alignment ?: TextAlign.CENTER
                }

                3 -> stringDefault2 = typedArray.getString(attr)
            }
        }
        typedArray.recycle()
        hint = stringDefault2
        setHelperText(stringDefault)
        if (endIconMode == 2) {
            setEndIconVisible(true)
            // Hiding the end icon is posted so it runs after the layout has created its end icon
            // views.
            post { setEndIconVisible(false) }
        }
    }

    fun setViewAlignment(viewId: Int, alignment: TextAlign) {
        val viewById = findViewById<TextView>(viewId)
        // Nothing happens if the view is not found, for instance when that error or helper view
        // has not been created yet.
        if (viewById != null) {
            val alignmentValue = when (alignment) {
                TextAlign.CENTER -> 4
                TextAlign.LEFT -> 5
            }
            viewById.textAlignment = alignmentValue
        }
    }

    public override fun setErrorEnabled(enabled: Boolean) {
        // super runs first so the error view exists by the time its alignment is set to LEFT.
        super.setErrorEnabled(enabled)
        if (enabled) setViewAlignment(R.id.textinput_error, TextAlign.LEFT)
    }

    fun setErrorText(value: StringResourceHolder?) {
        // A null value becomes an empty string. The error is shown immediately only while the
        // status is ERROR; otherwise the message is stored for later.
        errorMessage = value?.resolveOrNull(context) ?: ""
        // Order does not matter: setErrorText then setValidationStatus(ERROR), or the reverse,
        // both end with the stored message shown.
        if (validationStatus == ValidationStatus2.ERROR) {
            error = errorMessage
            isErrorEnabled = true
        }
    }

    fun setHelperMessage(value: StringResourceHolder?) {
        // As in the other setters, a null holder gives an empty string; the value is also kept so
        // setValidationStatus can restore it.
        stringDefault = value?.resolveOrNull(context) ?: ""
        helperText = stringDefault
    }

    fun setHelperMessageAlign(value: TextAlign?) {
        value?.let {
            doubleDefault = value
            // The alignment is stored so a later setHelperTextEnabled(true) reapplies it; null
            // leaves both the stored alignment and the view unchanged.
            setViewAlignment(R.id.textinput_helper_text, value)
        }
    }

    public override fun setHelperTextEnabled(enabled: Boolean) {
        super.setHelperTextEnabled(enabled)
        if (enabled) setViewAlignment(R.id.textinput_helper_text, doubleDefault)
    }

    fun setLabelText(value: StringResourceHolder?) {
        stringDefault2 = value?.resolveOrNull(context) ?: ""
        hint = stringDefault2
    }

    fun setMaxInputLength(max: Int) {
        // A max of zero or less leaves the counter as it was rather than turning it off.
        if (max > 0) {
            isCounterEnabled = true
            counterMaxLength = max
        }
    }

    fun setPlaceHolderText(value: StringResourceHolder?) {
        placeholderText = value?.resolveOrNull(context) ?: ""
    }

    fun setValidationStatus(status: ValidationStatus2?) {
        validationStatus = status
        // Any status other than ERROR, including null, clears the error and restores the helper
        // text.
        if (status == ValidationStatus2.ERROR) error = errorMessage
        else {
            error = null
            helperText = stringDefault
            isErrorEnabled = false
        }
    }
}
