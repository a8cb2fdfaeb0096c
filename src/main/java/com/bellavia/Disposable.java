/*
 * Single-method contract for releasing whatever an implementation holds.
 */
package com.bellavia;

public interface Disposable {
    void dispose();
}
