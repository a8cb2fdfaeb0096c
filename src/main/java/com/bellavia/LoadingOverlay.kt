package com.bellavia

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

/**
 * Content with a progress indicator over it while loading (ComposableContentLambda3 case 17, the
 * main activity's result content); dismissing the progress dialog calls onDismiss.
 */
object LoadingOverlay {

    @Composable
    fun Overlay(modifier: Modifier?, onDismiss: () -> Unit, isLoading: Boolean, content: @Composable () -> Unit) {
        Box(modifier ?: Modifier) {
            content()
            if (isLoading) {
                Dialog(onDismissRequest = onDismiss) { CircularProgressIndicator() }
            }
        }
    }
}
