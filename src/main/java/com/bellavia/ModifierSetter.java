/*
 * Callback for applying a Compose Modifier, which also exposes ComposeUiNode's companion as a
 * shared constant.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

public interface ModifierSetter {
    public static final ComposeUiNode.Companion CONSTANTS = ComposeUiNode.Companion;

    void setModifier(Modifier modifier);
}
