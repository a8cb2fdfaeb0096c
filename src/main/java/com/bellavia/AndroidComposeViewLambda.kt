/*
 * Adapts an AndroidComposeView to a one-argument function whose job is picked by kind. Kind 0
 * answers an input-mode request, kind 1 moves focus in a direction, and kind 2 runs a function on
 * the view's thread. Any other kind builds a text input session.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda

class AndroidComposeViewLambda constructor(val view: AndroidComposeView, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        val mode = (value as InputModeValue).value
        var handled = true
        // Mode 1 is true only while already in touch mode. Mode 2 stays true outside touch mode
        // and otherwise takes the result of requesting focus from touch. Any other mode gives
        // false.
        if (mode == 1) {
          handled = view.isInTouchMode
        } else if (mode == 2) {
          if (view.isInTouchMode) {
            handled = view.requestFocusFromTouch()
          }
        } else {
          handled = false
        }
        return handled
      }
      1 -> {
        val direction = (value as FocusManagerEvents0).value
        (view.focusOwner as FocusController).moveFocus(direction, false)
        return Unit
      }
      2 -> {
        val function = value as Function0<*>
        view.uncaughtExceptionHandler
        val handler: Handler? = view.handler
        // Run right away on the view's own thread, otherwise post to its handler
        if (handler?.looper == Looper.myLooper()) {
          function.invoke()
        } else {
          view.handler?.post(DispatchRunnable(1, function))
        }
        return Unit
      }
    }
    // Reached for every kind other than 0, 1 and 2, so the value must then be an
    // ExtensionsViewModelCoroutine1.
    return ComposeTextInputSession(view, view.textInputService, value as ExtensionsViewModelCoroutine1)
  }
}
