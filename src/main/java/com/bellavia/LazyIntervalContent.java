/*
 * Holds lazy-list content as a single interval. The constructor registers one LazyItemInterval,
 * built from the key function and the item content, through addInterval(i, ...), and a() returns
 * that interval store.
 */
package com.bellavia;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyIntervalContent extends androidx.compose.foundation.lazy.layout.b {
    public final Function4 itemContent;
    public final Function1 key;
    public final CharPattern intervals;

    public LazyIntervalContent(Function4 function4, Function1 function1, int i) {
        this.itemContent = function4;
        this.key = function1;
        CharPattern charPattern = new CharPattern(14, (byte) 0);
        charPattern.addInterval(i, new LazyItemInterval(function1, function4));
        this.intervals = charPattern;
    }

    @Override
    public final CharPattern a() {
        return this.intervals;
    }
}
