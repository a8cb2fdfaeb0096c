package com.bellavia;

/**
 * A form binding's editor action (the keyboard's done or search key on its last field): it does
 * what the form's submit does.
 */
public interface ClickHandler4 {
    void onAction();
}
