/*
 * Handles two click behaviours, chosen by type. Type 0 refills the dialog's input field from the
 * request's refreshInput supplier, resolving the returned StringResourceHolder against the
 * dialog's context. Type 1 debounces clicks and passes one to the wrapped listener only after the
 * window since the last accepted click has passed. The AtomicLong holds the last accepted time,
 * and listeners that share one are debounced together.
 */
package com.bellavia

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleTextInput
import java.util.concurrent.atomic.AtomicLong

class InputFillOrDebounceListener private constructor(val type: Int, val target: Any, val source: Any?, val extra: Any?) : View.OnClickListener {
    constructor(
        request: InputRequest,
        input: ChipotleTextInput,
        dialog: ViewHolderBinder,
        state: DialogState
    ) : this(0, request, dialog, state)

    constructor(lastClickTime: AtomicLong, debounceMillis: Long?, listener: View.OnClickListener) : this(1, lastClickTime, debounceMillis, listener)


    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val request = this.target as InputRequest
                val dialog = this.source as ViewHolderBinder
                val state = this.extra as DialogState
                val refreshInput = request.refreshInput
                if (refreshInput != null) {
                    // The supplier's result is cast, so anything other than a StringResourceHolder
                    // fails here with a ClassCastException.
                    val holder = refreshInput.invoke() as StringResourceHolder
                    val inputText: TextView = dialog.findViewById<EditText>(R.id.et_input_text)
                    val context = dialog.context
                    inputText.setText(holder.resolve(context))
                } else {
                    state.fallback
                }
            }
            else -> {
                val lastClickTime = this.target as AtomicLong
                val debounceMillis = this.source as Long?
                val listener = this.extra as View.OnClickListener
                // Drops clicks that arrive within the debounce window (300 ms unless given).
                if (System.currentTimeMillis() > lastClickTime.get() + (debounceMillis ?: 300L)) {
                    // The time is stored before delegating, so a click fired from inside
                    // listener.onClick already falls within the window. Example: with the last
                    // click at 1000 and a 300 ms window, a click at 1300 is dropped and one at
                    // 1301 passes.
                    lastClickTime.set(System.currentTimeMillis())
                    listener.onClick(view)
                }
            }
        }
    }
}
