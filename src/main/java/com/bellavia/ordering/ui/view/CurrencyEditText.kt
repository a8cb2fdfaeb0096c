/*
 * Sets up the currencyedittext library's CurrencyEditText for signed decimal number input, with a
 * caret that can be locked to the end. The allow-negative and decimal-digit settings come from the
 * ThemeIds attributes. setAppCountry reformats the current raw value for a country's locale, and
 * setInitialValue loads a starting amount only once.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.bellavia.AppCountry
import com.blackcat.currencyedittext.CurrencyTextFormatter
import com.blackcat.currencyedittext.CurrencyTextWatcher
import com.bellavia.ThemeIds
import com.fullstory.FS

import java.util.Locale

import kotlin.math.roundToLong

class CurrencyEditText(context: Context, attrs: AttributeSet) :
    com.blackcat.currencyedittext.CurrencyEditText(context, attrs) {

    private var initialValueSet = false
    var lockCursorToEnd = false

    init {
        b = Locale.US
        c = false
        d = 0L
        f = null
        g = 0
        setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
        // If reading the device locale throws, the value assigned just above is used instead.
        a = try {
            resources.configuration.locale
        } catch (e: Exception) {
            FS.log_w(
                "CurrencyEditText",
                "An error occurred while retrieving users device locale, using fallback locale '${b}'",
                e
            )
            b
        }
        g = a(a).defaultFractionDigits
        // Any watcher already registered is removed before the new one is added, so only one
        // CurrencyTextWatcher stays attached to this view.
        e?.let(::removeTextChangedListener)
        val watcher = CurrencyTextWatcher()
        watcher.editText = this
        watcher.previousText = ""
        watcher.ignoreChange = false
        e = watcher
        addTextChangedListener(watcher)
        val typedArray = context.obtainStyledAttributes(attrs, ThemeIds.ids)
        f = getHintString()
        b()
        setAllowNegativeValues(typedArray.getBoolean(0, false))
        val decimalDigits = typedArray.getInteger(1, g)
        val hasDecimalDigits = typedArray.hasValue(1)
        setDecimalDigits(decimalDigits)
        typedArray.recycle()
        a = Locale.US
        // An explicit decimal-digit attribute wins; without one, the count is derived from the
        // locale set just above.
        g = if (hasDecimalDigits) decimalDigits else a(a).defaultFractionDigits
        setText(
            CurrencyTextFormatter.formatText(
                rawValue.toString(),
                a,
                b,
                g
            )
        )
        b()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (lockCursorToEnd) {
            setSelection((text?.length ?: 0))
        }
    }

    fun setAppCountry(supportedAppCountry: AppCountry) {
        a = supportedAppCountry.toLocale()
        // Here the count always comes from the new locale and replaces any decimal-digit value set
        // in XML.
        g = a(a).defaultFractionDigits
        setText(
            CurrencyTextFormatter.formatText(
                rawValue.toString(),
                a,
                b,
                g
            )
        )
        b()
    }

    fun setInitialValue(value: Double?) {
        if (!initialValueSet) {
            value?.let {
                // The amount is scaled by 100 and rounded, e.g. 4.5 becomes 450. The first call
                // uses up the one-time flag even with null, so every later call is ignored.
                setValue((it * 100).roundToLong())
            }
            initialValueSet = true
        }
    }
}
