/*
 * Lets a delegatable Compose node report one value of any type.
 */
package com.bellavia;

import androidx.compose.ui.node.DelegatableNode;

public interface ValueProvider extends DelegatableNode {
    Object getValue();
}
