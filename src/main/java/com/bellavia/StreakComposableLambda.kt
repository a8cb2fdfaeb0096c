/*
 * Builds the streak bottom sheet's composable content as three nested stages chosen by mode, each
 * stage wrapping the next in a new instance of this class that shares the same fragment and
 * dialog. Mode 0 renders ComposeScreen with the University theme around mode 1; mode 1 renders a
 * text top bar around mode 2; any other mode renders the sheet content for the destination read
 * from the fragment's arguments.
 */
package com.bellavia

import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.StreakBottomSheetFragment

class StreakComposableLambda(
    val fragment: StreakBottomSheetFragment,
    val content: BottomSheetDialog,
    val mode: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Skips only when the low two bits of changed equal 2 and the composer is
                // skipping; for example changed = 2 with skipping true goes to skipToGroupEnd,
                // while changed = 0 always renders.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    ComposeScreen.render(
                        SelectedTheme.University,
                        composableLambda(composer, -1613392756, true, StreakComposableLambda(fragment, content, 1)),
                        composer,
                        54,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    TopBars.TopBarWithText(
                        null,
                        null,
                        null,
                        null,
                        composableLambda(composer, -803429366, true, StreakComposableLambda(fragment, content, 2)),
                        composer,
                        24576,
                        15
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // requireArguments throws when the fragment has no arguments bundle.
                    val bundle = fragment.requireArguments()
                    ComposeRouteContent.BottomSheetContent(
                        StreakBottomSheetFragmentArgs.fromBundle(bundle).destination,
                        content,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
