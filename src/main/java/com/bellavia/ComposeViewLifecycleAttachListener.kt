/*
 * Binds a compose view to its lifecycle on first attach. It passes the owner from o08.o to
 * CursorUtils.bind, keeps the result in the shared disposerHolder, then removes itself so this
 * runs once.
 */
package com.bellavia

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.internal.Ref

class ComposeViewLifecycleAttachListener(
    val composeView: AbstractComposeView,
    val disposerHolder: Ref.ObjectRef<ActionLambda?>
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View?) {
        val lifecycleOwner = o08.o(composeView)
        // Without an owner it logs and throws before removing itself, so disposerHolder is left
        // unchanged.
        if (lifecycleOwner == null) {
            Logger3.log("View tree for $composeView has no ViewTreeLifecycleOwner")
            throw KotlinNothingValueException()
        }
        disposerHolder.element = CursorUtils.bind(composeView, lifecycleOwner.lifecycle)
        composeView.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(view: View?) {
    }
}
