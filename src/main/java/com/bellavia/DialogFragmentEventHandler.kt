package com.bellavia

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A dialog screen's handler of one of its view model's event streams (BaseDialogFragment):
 * [kind] 0 shows a snackbar through the host activity, 1 opens an intent, 2 sets a fragment
 * result (a Pair of the result key and its Bundle; a null Bundle sends nothing).
 */
class DialogFragmentEventHandler(private val fragment: DialogFragment, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> (fragment.activity as? HostActivity)?.applyWindowState(it as SnackBarData)
            1 -> fragment.activity?.let { a -> openIntentSafely(a, it as Intent) }
            else -> {
                it as Pair<*, *>
                (it.second as Bundle?)?.let { b -> fragment.activity?.supportFragmentManager?.setFragmentResult(it.first as String, b) }
            }
        }
    }
}
