/*
 * Exposes a current value and a Timeline reached through getStateFlow.
 */
package com.bellavia;

public interface ValueSource {
    Object getValue();

    Timeline getStateFlow();
}
