package com.bellavia

/**
 * A dialog button's action (DialogState.positiveAction, as DialogDismissAction is handed on):
 * pressing the button runs onDismiss.
 */
interface DismissListener : () -> Unit {
    fun onDismiss()

    // Each listener's invoke() runs onDismiss (declared in the listeners themselves: a Kotlin
    // default here compiles to a void invoke() that Java listeners such as DismissHandler2 can't
    // implement).
}
