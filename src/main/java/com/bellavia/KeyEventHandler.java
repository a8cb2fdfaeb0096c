package com.bellavia;

import android.view.KeyEvent;

/**
 * Declares key-down and key-up handlers that each return a boolean result.
 */
public interface KeyEventHandler extends EmptyCallbacks {
    boolean onKeyDown(KeyEvent keyEvent);

    boolean onKeyUp(KeyEvent keyEvent);
}
