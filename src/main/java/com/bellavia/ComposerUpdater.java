/*
 * Holds a single shared ComposerUpdater instance, reachable as INSTANCE.
 */
package com.bellavia;

public final class ComposerUpdater extends BreakIteratorUtils {
    public static final ComposerUpdater INSTANCE = new ComposerUpdater();
}
