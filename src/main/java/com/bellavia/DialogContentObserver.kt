/*
 * Observer whose kind picks its reaction. Kind 0 installs a DialogFragment's view as its dialog's
 * content once a non-null lifecycle owner arrives, and any other kind passes the value to a stored
 * function.
 */
package com.bellavia

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fullstory.FS
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class DialogContentObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val owner = value as LifecycleOwner?
                val dialogFragment = target as DialogFragment

                // A null owner, or a fragment that is not showing as a dialog, leaves the view
                // untouched.
                if (owner != null && dialogFragment.showsDialog) {
                    val view: View = dialogFragment.requireView()

                    // The view must have no parent yet, because setContentView makes the dialog
                    // its parent.
                    if (view.parent != null) {
                        throw IllegalStateException(
                            "DialogFragment can not be attached to a container view"
                        )
                    }

                    dialogFragment.dialog?.let { dialog ->
                        if (FragmentManager.isLoggingEnabled(3)) {
                            FS.log_d(
                                "FragmentManager",
                                "DialogFragment $this setting the content view on ${dialog}"
                            )
                        }
                        dialog.setContentView(view)
                    }
                }
            }

            else -> {
                (target as (Any?) -> Unit).invoke(value)
            }
        }
    }
}
