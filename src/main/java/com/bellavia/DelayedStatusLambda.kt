package com.bellavia

import kotlinx.coroutines.delay
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsViewModel

public class DelayedStatusLambda(public val owner: ButtonsViewModel, public val variant: Int) {
    /**
     * Sends the variant's first update, waits three seconds, then sends its second update.
     */
    suspend fun invokeSuspend() {
        // Each variant sets one loading flag and clears it again (ComposeLambda3's codes 15 to 24:
        // variant 0 loadingFive, 1 loadingFour, 2 loadingOne, 3 loadingThree, any other loadingTwo);
        // the copy mask keeps the other four flags.
        when (variant) {
            0 -> {
                owner.buttonsState.update { ButtonsState.copy(it, false, false, false, false, true, 15) }
                // The 3000 ms pause is the gap between the first and second update; cancelling
                // during it skips the second.
                delay(3000L)
                owner.buttonsState.update { ButtonsState.copy(it, false, false, false, false, false, 15) }
            }
            1 -> {
                owner.buttonsState.update { ButtonsState.copy(it, false, false, false, true, false, 23) }
                delay(3000L)
                owner.buttonsState.update { ButtonsState.copy(it, false, false, false, false, false, 23) }
            }
            2 -> {
                owner.buttonsState.update { ButtonsState.copy(it, true, false, false, false, false, 30) }
                delay(3000L)
                owner.buttonsState.update { ButtonsState.copy(it, false, false, false, false, false, 30) }
            }
            3 -> {
                owner.buttonsState.update { ButtonsState.copy(it, false, false, true, false, false, 27) }
                delay(3000L)
                owner.buttonsState.update { ButtonsState.copy(it, false, false, false, false, false, 27) }
            }
            else -> {
                owner.buttonsState.update { ButtonsState.copy(it, false, true, false, false, false, 29) }
                delay(3000L)
                owner.buttonsState.update { ButtonsState.copy(it, false, false, false, false, false, 29) }
            }
        }
    }
}
