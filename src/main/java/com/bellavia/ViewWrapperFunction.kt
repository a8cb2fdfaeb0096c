package com.bellavia

import android.view.View

object ViewWrapperFunction : (View) -> ExecutorHolder {
  /**
   * A new holder is made per call; nothing is cached per view.
   */
  override fun invoke(it: View): ExecutorHolder {
    return ExecutorHolder(it)
  }
}
