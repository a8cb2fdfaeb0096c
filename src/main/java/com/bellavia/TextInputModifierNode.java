/*
 * Modifier node that registers itself as the inputState's inputNode on attach and passes itself to
 * detach on removal. It also tracks its latest layout coordinator in state created through the
 * Compose runtime. If another node is already registered when it attaches, an error is reported
 * and the registration is overwritten anyway.
 */
package com.bellavia;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.NodeCoordinator;

public final class TextInputModifierNode extends Modifier.Node implements LifecycleNode, NodeCoordinatorListener, EmptyCallbacks {
    public TextFieldState inputHandler;
    /**
     * Created with null and written as a MutableState, so it stays null until the first
     * coordinator change.
     */
    public final ComposeState layoutCoordinates = androidx.compose.runtime.d.j(null);
    public FragmentHost inputState;
    public ClipboardViewModel config;

    public TextInputModifierNode(FragmentHost textFieldSelectionManager, TextFieldState unifiedKeyboardInteractionHandler, ClipboardViewModel textFieldSelectionState) {
        this.inputState = textFieldSelectionManager;
        this.inputHandler = unifiedKeyboardInteractionHandler;
        this.config = textFieldSelectionState;
    }

    @Override
    public final void onCoordinatorChanged(NodeCoordinator nodeCoordinator) {
        ((MutableState) this.layoutCoordinates).setValue(nodeCoordinator);
    }

    @Override
    public final void onAttach() {
        FragmentHost textFieldSelectionManager = this.inputState;
        // Only one node per inputState is expected at a time. A leftover node is reported but
        // still replaced.
        if (textFieldSelectionManager.inputNode != null) {
            Logger4.reportError("Expected textInputModifierNode to be null");
        }
        textFieldSelectionManager.inputNode = this;
    }

    @Override
    public final void onDetach() {
        // Deregistration is left to the input state's detach.
        this.inputState.detach(this);
    }
}
