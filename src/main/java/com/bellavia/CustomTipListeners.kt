package com.bellavia

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import java.text.NumberFormat
import java.util.Locale

/** CustomTipViewHolder's click on the custom-tip container (kind 0): opens the custom input. */
class CustomTipViewListener(val holder: CustomTipViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.showCustomInput()
    }
}

/** A touch on the custom-tip field (kind 4) opens the custom input when the finger lifts. */
class TouchListenerAdapter(val holder: CustomTipViewHolder, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            holder.showCustomInput()
        }
        return false
    }
}

/** The keyboard's done action commits the custom tip. */
class CustomTipEditorActionListener(val holder: CustomTipViewHolder) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            holder.commitCustomTip()
            return true
        }
        return false
    }
}

/** Leaving the custom-tip field (kind 3) commits what was typed. */
class CustomTipFocusListener(val holder: CustomTipViewHolder, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            holder.commitCustomTip()
        }
    }
}

/** The clear button (kind 18) empties the custom-tip field. */
class CustomTipClearListener(val kind: Int, val holder: CustomTipViewHolder, val state: ContentAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.ignoreChanges = true
        holder.editText?.text?.clear()
        holder.ignoreChanges = false
        holder.clearButton?.visibility = View.GONE
    }
}

/** Typing in the custom-tip field (kind 1): the clear button shows while there is text. */
class CustomTipTextWatcher(val holder: CustomTipViewHolder, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (holder.ignoreChanges) return
        holder.clearButton?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** Sets a view's click action. */
fun View.setClickAction(action: View.OnClickListener) {
    setOnClickListener(action)
}

/** Focuses the view and opens the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Closes the soft keyboard opened for the view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

object StringUtils3 {
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}

object CurrencyFormatterKt {
    /**
     * Reads the amount typed in [inputLocale] (its digits and decimal separator) and writes it as a
     * currency amount of [outputLocale] (or of [currencyCode] when given), e.g. "12.5" -> "$12.50".
     */
    fun formatText(text: String, inputLocale: Locale, outputLocale: Locale, currencyCode: String?): String {
        val separator = java.text.DecimalFormatSymbols.getInstance(inputLocale).decimalSeparator
        val plain = text.filter { it.isDigit() || it == separator }.replace(separator, '.')
        val amount = plain.toDouble()
        val format = NumberFormat.getCurrencyInstance(outputLocale)
        if (currencyCode != null) format.currency = java.util.Currency.getInstance(currencyCode)
        return format.format(amount)
    }
}

/** What is stripped from a formatted amount before it is parsed: all but digits and the point. */
object AmountPattern {
    val regex = Regex("[^0-9.]")
}
