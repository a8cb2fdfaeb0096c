/*
 * Receives a result Bundle; the default implementation does nothing.
 */
package com.bellavia

import android.os.Bundle

interface ResultBundleListener {
    fun onResult(result: Bundle) {
    }
}
