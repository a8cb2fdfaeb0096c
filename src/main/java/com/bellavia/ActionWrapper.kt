package com.bellavia

import android.view.View

/**
 * Click handler of a compound view: a click on any of its children is handed on to the action
 * with the compound view itself.
 */
class ActionWrapper(private val action: View.OnClickListener, private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.onClick(view)
    }
}
