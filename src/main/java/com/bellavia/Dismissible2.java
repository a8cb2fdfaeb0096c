/*
 * Interface with a single dismiss() call for objects that can be dismissed.
 */
package com.bellavia;

public interface Dismissible2 {
    void dismiss();
}
