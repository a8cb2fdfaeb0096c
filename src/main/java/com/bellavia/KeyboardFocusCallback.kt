package com.bellavia

import androidx.fragment.app.Fragment

/**
 * The screens' keyboard-state handler for ActivityLayoutObserver (the bag and the checkout
 * delivery form): when the soft keyboard hides, the field that had the focus gives it up, so its
 * entry ends with the keyboard.
 */
class KeyboardFocusCallback(val fragment: Fragment) : (Boolean) -> Unit {
    override fun invoke(keyboardVisible: Boolean) {
        if (!keyboardVisible) {
            fragment.view?.findFocus()?.clearFocus()
        }
    }
}
