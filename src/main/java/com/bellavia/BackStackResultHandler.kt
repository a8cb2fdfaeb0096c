package com.bellavia

import android.os.Bundle

/**
 * A screen that takes the arguments another screen left for it: BackStackListener hands the
 * leaving fragment's pending arguments to the first fragment of the manager when it is one.
 */
interface BackStackResultHandler {
    fun onResult(result: Bundle)
}
