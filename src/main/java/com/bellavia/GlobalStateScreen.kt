package com.bellavia

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The frame of a screen whose state carries a GlobalState (the leaderboard and campus landing
 * pages): the screen's content in a box with the modifier and alignment given. The content itself
 * shows what the state holds (its error content included), so every GlobalState draws it.
 */
object GlobalStateScreen {
    @Composable
    fun Render(
        globalState: GlobalState,
        modifier: Modifier = Modifier,
        contentAlignment: Alignment = Alignment.TopStart,
        content: @Composable () -> Unit,
    ) {
        Box(modifier, contentAlignment) { content() }
    }
}
