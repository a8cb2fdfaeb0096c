package com.bellavia

import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.internal.Ref

/**
 * Disposes the composition when the view tree's lifecycle is destroyed. If the view is not yet
 * attached, installation waits for attachment.
 */
object ViewCompositionDisposer : ViewCompositionStrategy {
    override fun installFor(view: AbstractComposeView): () -> Unit {
        // An attached view must already have a lifecycle owner in its tree, otherwise installation
        // fails at once.
        if (view.isAttachedToWindow) {
            val owner = findLifecycleOwner(view)
                ?: throwIllegalState("View tree for $view has no ViewTreeLifecycleOwner")
            return installForLifecycle(view, owner.lifecycle)
        }
        // The holder lets the returned disposer switch from just removing the listener to whatever
        // the listener later installs on attach.
        val disposer = Ref.ObjectRef<() -> Unit>()
        val listener = LifecycleAttachListener(view, disposer)
        view.addOnAttachStateChangeListener(listener)
        disposer.element = { view.removeOnAttachStateChangeListener(listener) }
        // Reads the holder at call time, not at install time, so it runs the latest disposer.
        return { disposer.element() }
    }
}
