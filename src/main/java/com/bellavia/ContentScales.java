package com.bellavia;

import androidx.compose.ui.layout.ContentScale;

/**
 * Compose's content scales under the names the decompiled callers use.
 */
public final class ContentScales {
    public static final ContentScale fit = ContentScale.Companion.getFit();
    public static final ContentScale crop = ContentScale.Companion.getCrop();
}
