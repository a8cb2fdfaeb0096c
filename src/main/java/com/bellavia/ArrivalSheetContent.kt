/*
 * Lays out a bottom-sheet screen inside one Box, with a scrim and then the sheet, both fed from
 * the caller's parameters. The scrim's visibility comes from the sheet's draggable state, and
 * whether it dismisses follows sheetProps.dismissible. The same onClick reaches both children, so
 * tapping the scrim and any click the sheet reports share one handler.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@Composable
fun ArrivalSheetContent(
    color: Color,
    onClick: () -> Unit,
    sheetState: MotionHost,
    sheetProps: SheetProps,
    sheetConfig: AnimationController,
    arrivalState: CoroutineScope2,
    onStateChange: (Any?) -> Unit,
    elevation: Float,
    visible: Boolean,
    shape: SheetShape,
    width: Color,
    height: Color,
    alpha: Float,
    header: @Composable() () -> Unit,
    body: @Composable() () -> Unit,
    scope: ComposableContent3,
) {
    // Box stacks its children in call order, so Scrim is drawn underneath Sheet.
    Box(
        modifier = SemanticsModifiers.semantics(
            ModifierHelpers.applyBlock(ComposeHost.fullSize, DismissEvent(8)),
            false,
            remember { SheetSemantics(22) }
        ),
        contentAlignment = ExtrasColors.boxAlignment
    ) {
        // Any current value other than Hidden counts as visible, so the scrim shows for every
        // non-hidden sheet position.
        val isSheetVisible = sheetState.draggableState.currentValueState.value != SheetValue.Hidden

        SheetContent.Scrim(
            color,
            onClick,
            isSheetVisible,
            sheetProps.dismissible
        )

        SheetContent.Sheet(
            sheetConfig,
            arrivalState,
            onClick,
            onStateChange,
            sheetState,
            elevation,
            visible,
            shape,
            width,
            height,
            alpha,
            header,
            body,
            scope
        )
    }
}
