/*
 * Implements IntListener with an onValue that ignores any value it receives.
 */
package com.bellavia;

public final class EmptyIntListener implements IntListener
{
    @Override
    public final void onValue(final int n) {
    }
}
