/*
 * Records string pairs in one flat list, first string then second, and can replay them in order
 * into any StringSink. Construction fills the buffer by having the given source replay the given
 * object into it.
 */
package com.bellavia;

import java.util.ArrayList;

public final class StringPairBuffer implements StringSink, StringSource {
    /**
     * Each pair takes two adjacent slots, first string at an even index and second at the next odd
     * one.
     */
    public final ArrayList entries = new ArrayList(32);

    public StringPairBuffer(Object obj, StringSource stringSource) {
        stringSource.replayTo(obj, this);
    }

    @Override // com.bellavia.StringSink
    public final boolean addPair(String str, String str2) {
        ArrayList arrayList = this.entries;
        arrayList.add(str);
        arrayList.add(str2);
        return true;
    }

    @Override // com.bellavia.StringSource
    public final void replayTo(Object obj, StringSink stringSink) {
        // Reads the buffer passed in, not this instance, so the argument must be a
        // StringPairBuffer or the cast fails.
        ArrayList arrayList = ((StringPairBuffer) obj).entries;
        for (int i = 0; i < arrayList.size(); i += 2) {
            stringSink.addPair((String) arrayList.get(i), (String) arrayList.get(i + 1));
        }
    }
}
