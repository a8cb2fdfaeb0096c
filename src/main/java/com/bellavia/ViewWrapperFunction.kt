@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.bellavia

import android.view.View
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl as ExecutorHolder

object ViewWrapperFunction : (View) -> ExecutorHolder {
  /**
   * A new holder is made per call; nothing is cached per view.
   */
  override fun invoke(it: View): ExecutorHolder {
    return ExecutorHolder(it)
  }
}
