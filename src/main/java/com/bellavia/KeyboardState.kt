package com.bellavia

/** Sets the retro-credit flow's [RetroCreditState.visible] (true while the keyboard is hidden). */
class KeyboardState(private val visible: Boolean) : (RetroCreditState) -> RetroCreditState {
    override fun invoke(state: RetroCreditState): RetroCreditState = state.copy(visible = visible)
}
