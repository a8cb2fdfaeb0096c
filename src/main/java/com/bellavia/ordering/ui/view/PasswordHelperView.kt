/*
 * Shows the password rule checklist, with one text and icon pair for each validation field.
 * setValidationStatuses walks the given map and, for each entry, picks the initial, success or
 * error styling. applyStatusAction maps each field to its text and icon views and runs the styling
 * action on that pair. The PasswordHelperStyles functions do the actual restyling.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ValidationField
import com.bellavia.ValidationStatus
import com.bellavia.ViewPasswordHelperBinding

class PasswordHelperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    private val binding = ViewPasswordHelperBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null map changes nothing. Fields missing from the map keep whatever look they last had.
     */
    fun setValidationStatuses(statuses: Map<ValidationField, ValidationStatus>?) {
        if (statuses == null) {
            return
        }

        // Entries are applied in the map's iteration order, and each entry touches only its own
        // field's views.
        statuses.forEach { (validationType, status) ->
            when (status) {
                ValidationStatus.INITIAL -> setInitialState(validationType)
                ValidationStatus.SUCCESS -> setSuccessState(validationType)
                ValidationStatus.ERROR -> setErrorState(validationType)
            }
        }
    }

    /**
     * The when statement covers all five fields, and the mapping does not follow the naming order.
     * LENGTH uses the primary views, while UPPER_CASE uses the quinary ones.
     */
    fun applyStatusAction(field: ValidationField, action: (TextView, ImageView) -> Unit) {
        when (field) {
            ValidationField.UPPER_CASE -> action(binding.quinaryText, binding.quinaryIcon)
            ValidationField.LOWER_CASE -> action(binding.secondaryText, binding.secondaryIcon)
            ValidationField.NUMBERS -> action(binding.tertiaryText, binding.tertiaryIcon)
            ValidationField.LENGTH -> action(binding.primaryText, binding.primaryIcon)
            ValidationField.SYMBOLS -> action(binding.quaternaryText, binding.quaternaryIcon)
        }
    }

    private fun setErrorState(key: ValidationField) {
        applyStatusAction(key) { textView, imageView ->
            PasswordHelperStyles.errorText(textView)
            PasswordHelperStyles.errorIcon(imageView)
        }
    }

    private fun setSuccessState(key: ValidationField) {
        applyStatusAction(key) { textView, imageView ->
            PasswordHelperStyles.successText(textView)
            PasswordHelperStyles.successIcon(imageView)
        }
    }

    private fun setInitialState(key: ValidationField) {
        applyStatusAction(key) { textView, imageView ->
            PasswordHelperStyles.initialText(textView)
            PasswordHelperStyles.initialIcon(imageView)
        }
    }
}
