package com.bellavia.ordering.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

/**
 * Small helpers that fill views and show or hide them by their content.
 */
object ViewUtility {

    @JvmStatic
    fun setText(text: CharSequence?, view: TextView?) {
        view?.text = text
    }

    /**
     * Shows the view with the text, or hides it (GONE) when the text is null or empty.
     * Answers whether the view is shown.
     */
    @JvmStatic
    fun setTextAndVisibility(text: CharSequence?, view: TextView?): Boolean {
        if (view == null) return false
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return false
        } else {
            view.text = text
            view.visibility = View.VISIBLE
            return true
        }
    }

    @JvmStatic
    fun changeTextAndVisiblity(text: CharSequence?, view: TextView?) {
        setTextAndVisibility(text, view)
    }

    /**
     * Shows a count badge; a count of zero or less hides it.
     */
    @JvmStatic
    fun setCountAndVisibility(view: TextView?, count: Int) {
        if (view == null) return
        if (count > 0) {
            view.text = count.toString()
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Puts the text into the view and shows the container, or hides the container (GONE) when
     * the text is null or empty.
     */
    @JvmStatic
    fun setTextAndVisibility(text: CharSequence?, view: TextView?, container: View?) {
        if (text.isNullOrEmpty()) {
            container?.visibility = View.GONE
        } else {
            view?.text = text
            container?.visibility = View.VISIBLE
        }
    }

    /**
     * The action button (clear, search) is shown only while the field holds text.
     */
    @JvmStatic
    fun setEditTextWithActionButton(editText: EditText, actionButton: View) {
        actionButton.visibility = if (editText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                actionButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * A touch on the view gives the field the focus (and the keyboard when showKeyboard), or, with
     * requestFocus false, takes the focus from the field and hides the keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setFocusChangeTouchListener(view: View, editText: EditText, requestFocus: Boolean, showKeyboard: Boolean) {
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (requestFocus) {
                    editText.requestFocus()
                    if (showKeyboard) {
                        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    }
                } else {
                    editText.clearFocus()
                    imm?.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
            false
        }
    }

    @JvmStatic
    fun convertDpToPixel(dp: Int, context: Context): Float =
        dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

    @JvmStatic
    fun convertPixelsToDp(px: Float, context: Context): Float =
        px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

    /**
     * A code on screen is scanned best at full brightness with the screen kept on.
     */
    @JvmStatic
    fun applyScanScreenSettings(activity: Activity) {
        val window = activity.window
        val attributes = window.attributes
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        window.attributes = attributes
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @JvmStatic
    fun setTextAppearance(styleRes: Int, vararg views: TextView?) {
        views.forEach { it?.let { view -> TextViewCompat.setTextAppearance(view, styleRes) } }
    }

    @JvmStatic
    fun setTextColor(colorRes: Int, context: Context, vararg views: TextView?) {
        val color = ContextCompat.getColor(context, colorRes)
        views.forEach { it?.setTextColor(color) }
    }
}
