package com.bellavia

import android.content.DialogInterface

/**
 * A dialog button's click listener. Kind 0 (BaseViewDataBindingDialogFragment's positive button)
 * runs the click action that the fragment's initialSize pair holds.
 */
class DialogButtonListener(val action: Any?, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        @Suppress("UNCHECKED_CAST")
        (action as () -> Unit).invoke()
    }
}
