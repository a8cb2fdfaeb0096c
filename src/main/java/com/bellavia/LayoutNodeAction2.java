/*
 * A zero-argument action whose kind, fixed at construction, selects what to do with the owner.
 * Kinds 0 and 4 notify the owner of a change to its layout node, and kinds 1, 2, 3 and 5 run copy,
 * cut, paste and select-all on the selection manager. Kind 6 runs the configured IME action, and
 * any other kind either requests focus or shows the keyboard. Kinds 0 and 4 return Unit, and all
 * others return true.
 */
package com.bellavia;

import androidx.compose.ui.node.LayoutNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LayoutNodeAction2 implements Function0 {

    public final int kind;
    public final LayoutOwner owner;

    public LayoutNodeAction2(LayoutOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        TextFieldState state;
        switch (this.kind) {
            case 0: {
                LayoutNode node = NodeUtils.requireLayoutNode(this.owner);
                // The notification is skipped when the node's P flag is set.
                if (!node.P) {
                    OwnerUtils.requireOwner(node).notifyNodeChanged(node);
                }
                return Unit.INSTANCE;
            }
            case 1:
                this.owner.selectionManager.copy(true);
                break;
            case 2:
                this.owner.selectionManager.cut(true);
                break;
            case 3:
                this.owner.selectionManager.paste();
                break;
            case 4: {
                LayoutNode node = NodeUtils.requireLayoutNode(this.owner);
                if (!node.P) {
                    OwnerUtils.requireOwner(node).notifyNodeChanged(node);
                }
                return Unit.INSTANCE;
            }
            case 5:
                this.owner.selectionManager.selectAll();
                break;
            case 6:
                state = this.owner.state;
                state.w.session.handler.runAction(this.owner.imeOptions.imeAction);
                break;
            default:
                state = this.owner.state;
                FocusRequester focusManager = this.owner.focusRequester;
                // When b() reports false, focus is requested. Otherwise the stored keyboard
                // controller, if one is present, is shown.
                if (!state.b()) {
                    FocusRequester.a(focusManager);
                } else {
                    ViewStateMarker inputModifier = state.c;
                    if (inputModifier != null) {
                        ((KeyboardController) inputModifier).show();
                    }
                }
                return Boolean.TRUE;
        }
        return Boolean.TRUE;
    }
}
