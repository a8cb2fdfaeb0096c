/*
 * Pairs a progress flag with checkout actions, printed as ComponentsState.
 */
package com.bellavia

data class OrderState5(
    val progress: Boolean,
    val actions: List<CheckoutAction>
) : AchievementState {
    override fun toString(): String = "ComponentsState(progress=$progress, actions=$actions)"
}
