/*
 * Serves two calls through one three-argument function reference, chosen by kind. Kind 0 starts a
 * drag-and-drop from the bound compose view. Any other kind runs a loyalty query through a
 * presenter as a suspend call. The bound receiver must match the branch: an AndroidComposeView for
 * kind 0 and a PresenterHolder otherwise.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.content.res.Resources
import android.view.View

import androidx.compose.ui.platform.AndroidComposeView

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

class AndroidComposeViewFontLoader(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?>, SuspendFunction {

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 needs a null first argument, and anything else fails with
                // ClassCastException.
                if (obj != null) {
                    throw ClassCastException()
                }
                val decorationSize = (obj2 as DragBoundsManager).packedValue
                val drawDecoration = obj3 as Function1<*, *>
                val androidComposeView: View = receiver as AndroidComposeView
                val resources: Resources = androidComposeView.context.resources
                // The shadow painter gets the display density together with the configuration's
                // font scale.
                val density = DisplayDensity(resources.displayMetrics.density, resources.configuration.fontScale)
                val shadowPainter = DragShadowPainter(density, decorationSize, drawDecoration)
                return DragAndDropStarter.startDrag(androidComposeView, null, shadowPainter)
            }
            else -> {
                val screenState = obj as ScreenState
                (obj2 as Number).toInt()
                val continuation = obj3 as Continuation<*>
                val presenter = (receiver as PresenterHolder).presenter
                return ChipItem.performQuery(presenter.database, true, false, LoyaltyActivityQuery(screenState, presenter), continuation)
            }
        }
    }
}
