package com.bellavia

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.core.view.doOnLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Gives the status bar the toolbar background's colour once that view is laid out, while [scope]
 * is active (the caller passes the view's lifecycle scope).
 */
fun setupToolbarBackground(toolbarBackground: View, window: Window, scope: CoroutineScope) {
    toolbarBackground.doOnLayout { view ->
        scope.launch {
            (view.background as? ColorDrawable)?.let { window.statusBarColor = it.color }
        }
    }
}
