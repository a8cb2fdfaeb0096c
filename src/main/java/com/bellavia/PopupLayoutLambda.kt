/*
 * Computes popup inputs for the owner, with kind choosing the result. Kinds 0 and 1 run a builder
 * under the owner's snapshotObserver and return what it stored in a Ref, as PopupData or as a
 * Rect. Kind 1's builder is a kind-2 instance, which returns the source's bounds in window
 * coordinates.
 */
package com.bellavia

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

class PopupLayoutLambda(@JvmField val owner: PopupOwner, @JvmField val source: CoordinateSource, @JvmField val kind: Int) :
    Function0<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state: PopupState = owner.dataChangeHandler
                val builder = CaseSupplier(source, 10)
                val holder = Ref.ObjectRef<Any?>()
                // Runs the builder, keyed by "dataBuilder" with state as the change handler, and
                // it leaves its result in holder.element. A null result throws rather than
                // returning.
                owner.snapshotObserver.observeReads("dataBuilder", state, ActionRunner4(5, holder, builder))
                val result = holder.element
                if (result == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("result")
                }
                return result as PopupData
            }
            1 -> {
                val state: PopupState = owner.positionChangeHandler
                val positioner = PopupLayoutLambda(owner, source, 2)
                val holder = Ref.ObjectRef<Any?>()
                owner.snapshotObserver.observeReads("positioner", state, ActionRunner4(5, holder, positioner))
                val result = holder.element
                if (result == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("result")
                }
                return result as Rect
            }
            else -> {
                val coordinates: LayoutCoordinates = owner.coordinatesProvider.invoke() as LayoutCoordinates
                // Shifts local bounds by the window position of the local origin. Example: bounds
                // (0, 0, 100, 50) with the origin at window (20, 300) give (20, 300, 120, 350).
                return source.boundsOf(coordinates).translate(coordinates.localToWindow(Offset.Zero))
            }
        }
    }
}
