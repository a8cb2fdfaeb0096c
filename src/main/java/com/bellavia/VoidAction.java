/*
 * Single no-argument, no-result callback with one method, execute.
 */
package com.bellavia;

public interface VoidAction {
    void execute();
}
