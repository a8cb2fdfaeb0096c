package com.bellavia

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A progress indicator while loading, else the content (the developer A/B tests screen). */
@Composable
fun LoadingContainer(modifier: Modifier, isLoading: Boolean, content: @Composable () -> Unit) {
    Box(modifier) {
        if (isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        } else {
            content()
        }
    }
}
