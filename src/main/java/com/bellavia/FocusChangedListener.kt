package com.bellavia

import android.view.View

/**
 * A view model that hears when one of its form's fields gains or loses focus (the bindings' focus
 * listener and the date field forward to it). A view model that checks nothing on focus keeps the
 * empty default.
 */
interface FocusChangedListener {
    fun onFocusChange(view: View, hasFocus: Boolean) {}
}
