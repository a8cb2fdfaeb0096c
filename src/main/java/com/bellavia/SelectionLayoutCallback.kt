/*
 * Layout-time callback that does one of two unrelated jobs behind a single Function1, with kind
 * fixed by the public constructor that built it. The shared constructor keeps all collaborators
 * untyped, and invoke casts them back, so each field's meaning depends on kind. Kind 0 receives
 * new LayoutCoordinates for a text field and records them on the field state. It then refreshes
 * toolbar and handle visibility, notifies the layout and pushes geometry to the active selection
 * session. Kind 1 receives a LazyColumnScope and adds an enrollment header followed by two
 * enrollment sections.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.ui.text.TextRange as TextLayoutConstants

// kind 0 handles layout changes of a text field, kind 1 fills a lazy column.
class SelectionLayoutCallback
/**
 * Private, so kind is only ever set by the two public constructors, each matching the field types
 * that its branch in invoke casts to.
 */
private constructor(
    val kind: Int,
    val enabled: Boolean,
    val state: Any?,
    val registrar: Any?,
    val manager: Any?,
    val callbacks: Any?,
    val holder: Any?,
) : Function1<Any?, Unit> {

    constructor(
        state: TextFieldState,
        enabled: Boolean,
        registrar: SelectionRegistrar,
        manager: ClipboardViewModel,
        callbacks: EventConsumer,
        holder: OffsetMapping,
    ) : this(0, enabled, state, registrar, manager, callbacks, holder)

    constructor(
        enabled: Boolean,
        state: EnrollmentState,
        registrar: Function1<Any?, Unit>,
        manager: Function0<Unit>,
        callbacks: Function0<Unit>,
        holder: SizeProvider,
    ) : this(1, enabled, state, registrar, manager, callbacks, holder)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = state as TextFieldState
                val flagState = state.showCursorHandle
                val selectionRegistrar = registrar as SelectionRegistrar
                val clipboard = manager as ClipboardViewModel
                val eventConsumer = callbacks as EventConsumer
                val offsetMapping = holder as OffsetMapping

                val layoutCoordinates = p1 as LayoutCoordinates
                state.layoutCoordinates = layoutCoordinates
                // The helper's sourceCoordinates becomes the same object as p1, and the later
                // isAttached check reads it back.
                state.layoutHelper()?.sourceCoordinates = layoutCoordinates
                // With enabled false, only the coordinates are stored; the toolbar, handles and
                // session are left untouched.
                if (enabled) {
                    if (state.handleMode() == SelectionMode3.Selection) {
                        // The toolbar shows only when the state asks for it and the registrar
                        // reports focus; otherwise it is hidden on each layout pass.
                        if (state.showToolbar.value && selectionRegistrar.focused.value) {
                            clipboard.showToolbar()
                        } else {
                            clipboard.hideToolbar()
                        }
                        // isPositionInBounds is queried with true for the start handle and with
                        // false for the end handle.
                        state.showStartHandle.value = ObjectParsingUtils.isPositionInBounds(clipboard, true)
                        state.showEndHandle.value = ObjectParsingUtils.isPositionInBounds(clipboard, false)
                        // In selection mode, the cursor-handle flag follows whether the selection
                        // is collapsed.
                        flagState.value = TextLayoutConstants.isCollapsed(eventConsumer.selection)
                    } else if (state.handleMode() == SelectionMode3.Cursor) {
                        // In cursor mode, the flag follows the start-position check instead; other
                        // modes leave it unchanged.
                        flagState.value = ObjectParsingUtils.isPositionInBounds(clipboard, true)
                    }
                    SelectionManagerUtils.notifyLayout(state, eventConsumer, offsetMapping)

                    // Each missing piece ends the call without error: no helper, no session, no
                    // focus, or detached or missing coordinates.
                    val textLayoutHelper = state.layoutHelper() ?: return
                    val selectionHandleInfo = state.session ?: return
                    if (!state.isFocused()) return
                    val sourceCoordinates = textLayoutHelper.sourceCoordinates ?: return
                    if (!sourceCoordinates.isAttached) return
                    val textLayoutResult = textLayoutHelper.targetCoordinates ?: return
                    val ruler = textLayoutHelper.ruler
                    val coordinatesProvider = SwitchFunction(sourceCoordinates, 0)
                    // Passes the field's bounds in root coordinates and the target's box expressed
                    // in the field's local coordinates.
                    val rect = LayoutBounds.boundsInRoot(sourceCoordinates)
                    val rect1 = sourceCoordinates.localBoundingBoxOf(textLayoutResult, false)
                    val handleState = selectionHandleInfo.owner.current.get()
                    // Only the currently active session receives the update.
                    if (handleState == selectionHandleInfo) {
                        selectionHandleInfo.target.updateLayout(
                            eventConsumer,
                            offsetMapping,
                            ruler,
                            coordinatesProvider,
                            rect,
                            rect1,
                        )
                    }
                }
            }

            else -> {
                val enrollmentState = state as EnrollmentState
                val onValueChange = registrar as Function1<Any?, Unit>
                val onFirstAction = manager as Function0<Unit>
                val onSecondAction = callbacks as Function0<Unit>
                val sizeProvider = holder as SizeProvider
                val scope = p1 as LazyColumnScope

                // Items are added in display order: the header first, then section 0 and section
                // 1. Each uses a null key and the same trailing argument.
                LazyColumnScope.addItem(
                    scope,
                    null,
                    composableLambdaInstance(
                        2048346212,
                        true,
                        EnrollmentHeaderContent(
                            Modifier3.Default,
                            enabled,
                            sizeProvider,
                            enrollmentState,
                            onSecondAction,
                            onFirstAction,
                            onValueChange,
                        ),
                    ),
                    3,
                )
                // The two sections share enrollmentState and onValueChange and differ only in
                // their last argument.
                LazyColumnScope.addItem(
                    scope,
                    null,
                    composableLambdaInstance(
                        -1283430596,
                        true,
                        EnrollmentSectionContent(enrollmentState, onValueChange, 0),
                    ),
                    3,
                )
                LazyColumnScope.addItem(
                    scope,
                    null,
                    composableLambdaInstance(
                        -1685361819,
                        true,
                        EnrollmentSectionContent(enrollmentState, onValueChange, 1),
                    ),
                    3,
                )
            }
        }
    }
}
