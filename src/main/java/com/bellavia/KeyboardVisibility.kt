package com.bellavia

import android.app.Activity
import android.graphics.Rect

/** Whether the soft keyboard is shown (KeyboardEventListener calls it). */
object KeyboardVisibility {
  /** Treats the keyboard as shown when it covers more than 15% of the root view height. */
  @JvmStatic
  fun isKeyboardOpen(activity: Activity): Boolean {
    val rect = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(rect)
    val height = activity.window.decorView.rootView.height
    // The keyboard is taken as visible when the hidden part below the visible frame exceeds 15% of
    // the root height. For example, a height of 2000 with a frame bottom of 1600 hides 400 px,
    // above the 300 px threshold.
    return height - rect.bottom > height * 0.15
  }
}
