/*
 * Stateless function object that wraps any given Android View in a new InputMethodManagerImpl, for
 * use wherever a (View) -> InputMethodManagerImpl is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.bellavia

import android.view.View
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl

object ViewWrapperFunction : (View) -> InputMethodManagerImpl {
  override fun invoke(it: View): InputMethodManagerImpl {
    return InputMethodManagerImpl(it)
  }
}
