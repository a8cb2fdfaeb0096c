/*
 * Implements four callbacks over one shared state value. Kind 0 stores a text layout and forwards
 * it, kind 1 turns a position into a character offset using the layout in state, kind 2 cleans the
 * text when focus is lost, and any other kind stores and forwards new text.
 */
package com.bellavia

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.focus.FocusState

// One class backs several callbacks; kind selects which one this instance implements.
class TextFieldCallback(
    val state: MutableValueState,
    val callback: Function1<Any?, Unit>?,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Same fields, with the first two arguments taken in swapped order.
     */
    constructor(callback: Function1<Any?, Unit>?, state: MutableValueState, kind: Int) : this(state, callback, kind)

    override fun invoke(o: Any?) {
        when (this.kind) {
            0 -> {
                val drawState = o as TextLayoutResult?
                this.state.value = drawState
                // Kinds 0, 1 and the default need a non-null callback and throw
                // NullPointerException without one; only kind 2 allows null.
                this.callback!!.invoke(drawState)
            }
            1 -> {
                val durationMath = o as Offset
                val value = this.state.value as TextLayoutResult?
                if (value != null) {
                    val packed = durationMath
                    val crc = value.multiParagraph
                    val offset = crc.getOffsetForPosition(packed)
                    this.callback!!.invoke(offset)
                }
            }
            2 -> {
                if (!(o as FocusState).isFocused) {
                    val valueState = this.state
                    // Sanitizing happens on losing focus, not on gaining it; the cleaned text
                    // replaces the state before the listener sees it.
                    valueState.value = InputSanitizer.sanitize(valueState.value as String)
                    val listener = this.callback
                    if (listener != null) {
                        listener.invoke(valueState.value as String)
                    }
                }
            }
            else -> {
                val s = o as String
                this.state.value = s
                this.callback!!.invoke(s)
            }
        }
    }
}
