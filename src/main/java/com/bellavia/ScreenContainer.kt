package com.bellavia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The full-size container a Compose screen's content is drawn in, inside the app's theme
 * (LeaderboardComposableLambda case 1): [padding] in dp around the content.
 */
object ScreenContainer {
    @JvmStatic
    @Composable
    fun container(padding: Float, content: @Composable () -> Any?) {
        Box(Modifier.fillMaxSize().padding(padding.dp)) { content() }
    }
}
