/*
 * A modifier node with no behavior of its own that prints as <Head>.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
public final class HeadMarker extends Modifier.Node {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
