/*
 * Compose state that exposes the Policy it delegates to.
 */
package com.bellavia;

public interface PolicyState extends ComposeState {
    Policy getDelegate();
}
