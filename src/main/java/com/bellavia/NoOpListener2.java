/*
 * ResultCallback3 whose onResult ignores every result it receives.
 */
package com.bellavia;

public final class NoOpListener2 implements ResultCallback3 {
    @Override
    public final void onResult(CallbackResult result) {
    }
}
