/*
 * Static Compose alignment constants for Java callers, each read once from Alignment.Companion
 * when the class loads; centerHorizontally and CENTER_HORIZONTALLY hold the same value, so either
 * may be used.
 */
package com.bellavia;

import androidx.compose.ui.Alignment;

/**
 * Compose's standard alignments under the names the decompiled callers use.
 */
public final class Alignments {
    public static final Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal CENTER_HORIZONTALLY = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Alignment topStart = Alignment.Companion.getTopStart();
}
