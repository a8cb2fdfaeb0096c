package com.bellavia

import android.view.View

/**
 * A binding's focus listener on its form's fields (FieldFocusListener case 7's body): each focus
 * change goes to [target], the bound view model, which must be set before a focus event arrives.
 */
class FocusChangeForwarder(@JvmField val Selector: Int) : View.OnFocusChangeListener {
    var target: Any? = null

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        (this.target as FocusChangedListener).onFocusChange(view, hasFocus)
    }
}
