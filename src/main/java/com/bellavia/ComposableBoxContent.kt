/*
 * Draws StyledContent, with the given color, text style and content, inside a Box whose modifier
 * is extended by withStateCallback using a StateCallback built from layoutState.
 */
package com.bellavia

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState as MutableStateRef

class ComposableBoxContent(
    layoutState: MutableStateRefImpl,
    val containerColor: Long,
    val textStyle: ContentState,
    val content: @Composable () -> Unit,
) {
    val layoutState: MutableStateRef = layoutState

    @Composable
    public operator fun invoke(modifier: Modifier) {
        val layoutState = layoutState
        // Keying remember on layoutState reuses one StateCallback across recompositions and builds
        // a new one only when the state object changes.
        val stateCallback = remember(layoutState) { StateCallback(layoutState, 3) }
        Box(modifier = withStateCallback(modifier, stateCallback)) {
            StyledContent(containerColor, textStyle, content)
        }
    }
}
