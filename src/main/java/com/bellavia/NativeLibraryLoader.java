/*
 * Runs LibraryInitializer.initialize once, when this class is first initialized.
 */
package com.bellavia;

public final class NativeLibraryLoader implements LoadableComponent {

    static {
        LibraryInitializer.initialize();
    }
}
