/*
 * Holds mutable state: a segment list, a depth, an offset starting at 0, and shared colon and star
 * patterns.
 */
package com.bellavia;

import java.util.ArrayList;

public final class RouteTemplate {
    public static final CharPattern COLON = CharPattern.of(':');
    public static final CharPattern STAR = CharPattern.of('*');
    public final ArrayList segments = new ArrayList();
    public int depth;
    public int offset = 0;
}
