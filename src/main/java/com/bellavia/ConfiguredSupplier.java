/*
 * Supplies a long by asking the ClipboardViewModel for the value that matches the strict flag
 * fixed at construction.
 */
package com.bellavia;

public final class ConfiguredSupplier implements UiState4 {

    public final ClipboardViewModel source;
    public final boolean strict;

    public ConfiguredSupplier(ClipboardViewModel source, boolean strict) {
        this.source = source;
        this.strict = strict;
    }

    @Override
    public final long get() {
        return source.valueFor(strict);
    }

}
