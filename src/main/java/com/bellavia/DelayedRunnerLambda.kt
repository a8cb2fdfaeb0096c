package com.bellavia

class DelayedRunnerLambda(private val owner: KeyboardClickableNode, private val key: Long) {


    suspend fun invoke() {
        // The total delay before the long click equals the platform long-press timeout.
        val currentTime = (ViewModelScopes.readLocal(owner,UiLocals.viewConfiguration) as ViewTimeouts).longPressTimeoutMillis()
        CoroutineHelper.delay(40L)
        val sl = owner.pressInteractions.get(key) as KeyPressState?
        if (sl != null) {
            sl.pressed = true
        }
        // Waits the remainder so the long click fires at the timeout. A timeout below 40 gives a
        // negative delay.
        CoroutineHelper.delay(currentTime - 40L)
        owner.onLongClick.invoke()
    }


}
