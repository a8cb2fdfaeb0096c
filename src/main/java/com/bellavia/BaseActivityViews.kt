package com.bellavia

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import com.bellavia.ordering.R

/**
 * The view and action-bar helpers of the screens' bases: BaseActivity sets its toolbar, hides the
 * keyboard and finds the view a snackbar is shown on; ProgressView shows itself in front.
 */

/** Hides the soft keyboard from this view's window. */
fun View.dismissKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/** The activity's content view, the root that snackbars are attached under. */
fun rootView(activity: Activity): View = activity.findViewById(android.R.id.content)

/** Sets the background to the colour resource [colorRes], resolved against [context]. */
fun View.setBackgroundColorRes(context: Context, colorRes: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

/** Shows the home button as a back arrow, with no default title or custom view; it says "Navigate up". */
fun ActionBar.showBackArrow() {
    setDisplayShowCustomEnabled(false)
    setDisplayShowTitleEnabled(false)
    setDisplayHomeAsUpEnabled(true)
    setHomeButtonEnabled(true)
    setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material)
    setHomeActionContentDescription(R.string.caption_navigate_up)
}

/** Shows the home button as a close icon, with no default title or custom view; it says "Close". */
fun ActionBar.showCloseIcon() {
    setDisplayShowCustomEnabled(false)
    setDisplayShowTitleEnabled(false)
    setDisplayHomeAsUpEnabled(true)
    setHomeButtonEnabled(true)
    setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
    setHomeActionContentDescription(R.string.close)
}

/** Brings an overlay (the progress view) in front of its siblings before it is shown, so it covers them. */
fun prepareForShow(view: View) {
    view.bringToFront()
}
