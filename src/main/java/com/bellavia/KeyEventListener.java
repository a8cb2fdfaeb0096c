/*
 * Compose modifier node that hands key events to two optional callbacks. Each callback gets the
 * platform KeyEvent wrapped in a KeyEventWrapper and returns whether it consumed the event.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyEventListener extends Modifier.Node implements KeyEventNode {
    public Function1 preKeyHandler;
    public Function1 keyHandler;

    @Override // com.bellavia.KeyEventNode
    public final boolean onKeyDown(KeyEvent keyEvent) {
        Function1 function1 = this.keyHandler;
        // With no handler set the event is reported as not consumed.
        if (function1 == null) {
            return false;
        }
        return ((Boolean) function1.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
    }

    @Override // com.bellavia.KeyEventNode
    public final boolean onKeyUp(KeyEvent keyEvent) {
        // Key-up events go to preKeyHandler, while key-down events go to keyHandler.
        Function1 function1 = this.preKeyHandler;
        if (function1 == null) {
            return false;
        }
        return ((Boolean) function1.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
    }
}
