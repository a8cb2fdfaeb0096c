/*
 * Holds an integer font weight adjustment as a Compose PlatformResolveInterceptor and gives it
 * value semantics, so two interceptors with the same adjustment compare equal, hash alike and
 * print the same.
 */
package com.bellavia;

import androidx.compose.ui.text.font.PlatformResolveInterceptor;

public final class AndroidFontResolveInterceptor implements PlatformResolveInterceptor {
    public final int fontWeightAdjustment;

    public AndroidFontResolveInterceptor(final int fontWeightAdjustment) {
        super();
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndroidFontResolveInterceptor)) {
            return false;
        }
        final AndroidFontResolveInterceptor other = (AndroidFontResolveInterceptor)o;
        // Equality and hashCode both rest on this single field, so changing one without the other
        // breaks hash-based lookups.
        return this.fontWeightAdjustment == other.fontWeightAdjustment;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public String toString() {
        return "AndroidFontResolveInterceptor(fontWeightAdjustment=" + this.fontWeightAdjustment + ')';
    }
}
