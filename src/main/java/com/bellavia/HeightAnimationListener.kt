package com.bellavia

/**
 * The start step of a height animation (animateHeight's onStart), chosen by [kind]. 28, the rewards
 * celebration modal's (HomeFragmentAction 5), captures nothing: the modal's work is done at the end
 * (ModalExpandListener), so its start step does nothing.
 */
class HeightAnimationListener(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
