/*
 * Bundles the settings for one text-input prompt, including hint, error texts, validation
 * callback, Android input type (plain text by default) and a sanitizer that returns text unchanged
 * by default.
 */
package com.bellavia

import android.text.InputType
import com.bellavia.ordering.model.StringResourceHolder

data class InputRequest(
    val hint: StringResourceHolder?,
    val prefill: StringResourceHolder? = null,
    val error: StringResourceHolder? = null,
    val emptyError: StringResourceHolder? = null,
    val validation: ((String) -> StringResourceHolder?)?,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val counterMax: Int? = null,
    val refreshInput: (() -> StringResourceHolder)? = null,
    val addPhoneNumberFilter: Boolean = false,
    val sanitize: (String) -> String = { it },
)
