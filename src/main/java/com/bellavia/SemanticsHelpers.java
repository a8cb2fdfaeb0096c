/*
 * Two checks on semantics entries. isSpreadBelowLimit turns a list of entries into per-step
 * absolute x and y differences packed into longs, reduces them with DurationMath.combine, and
 * compares the two halves of the result. hasTextOrEditable tests whether either of two semantics
 * properties is set on a node's configuration.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class SemanticsHelpers {

    // Sums the absolute x/y movement between consecutive entries; false when the vertical total is below the horizontal one.
    public static final boolean isSpreadBelowLimit(ArrayList positionHistories) {
        // Fewer than two entries give no step to measure, and the method returns true.
        if (positionHistories.size() >= 2) {
            List deltas;
            if (positionHistories.size() <= 1) {
                deltas = EmptyList.INSTANCE;
            } else {
                ArrayList arrayList = new ArrayList<>();
                Object previous = positionHistories.get(0);
                int last = CollectionsKt.getLastIndex(positionHistories);
                int i = 0;
                while (i < last) {
                    i++;
                    Object current = positionHistories.get(i);
                    SemanticsEntry currentEntry = (SemanticsEntry) current;
                    SemanticsEntry previousEntry = (SemanticsEntry) previous;
                    // The high 32 bits of packedPosition are read as one float and the low 32 bits
                    // as another; each difference is taken between the previous and the current
                    // entry and made non-negative.
                    float dx = Math.abs(Float.intBitsToFloat((int) (previousEntry.getCoordinates().packedPosition() >> 32))
                            - Float.intBitsToFloat((int) (currentEntry.getCoordinates().packedPosition() >> 32)));
                    float dy = Math.abs(Float.intBitsToFloat((int) (previousEntry.getCoordinates().packedPosition() & 4294967295L))
                            - Float.intBitsToFloat((int) (currentEntry.getCoordinates().packedPosition() & 4294967295L)));
                    // Repacks the two differences the same way, x in the high half and y in the
                    // low; moving from (0, 0) to (3, 4) stores 3 high and 4 low.
                    long packed = (long) Float.floatToRawIntBits(dx) << 32 | Float.floatToRawIntBits(dy) & 4294967295L;
                    arrayList.add(new DurationMath(packed));
                    previous = current;
                }
                deltas = arrayList;
            }
            long j;
            // A single step is used as it is; otherwise the steps are folded left to right through
            // combine, starting from the first.
            if (deltas.size() == 1) {
                j = ((DurationMath) ListExtensions.first(deltas)).value;
            } else {
                if (deltas.isEmpty()) {
                    Failures.fail("Empty collection can't be reduced.");
                }
                Object accumulated = ListExtensions.first(deltas);
                int lastIndex = CollectionsKt.getLastIndex(deltas);
                if (1 <= lastIndex) {
                    int index = 1;
                    while (true) {
                        long next = ((DurationMath) deltas.get(index)).value;
                        accumulated = new DurationMath(DurationMath.combine(((DurationMath) accumulated).value, next));
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                j = ((DurationMath) accumulated).value;
            }
            float x = Float.intBitsToFloat((int) (j >> 32));
            // Returns false when the low-half float is not less than the high-half float, which
            // also covers equal values and NaN.
            if (!(Float.intBitsToFloat((int) (j & 4294967295L)) < x)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean hasTextOrEditable(SemanticsEntry node) {
        SemanticsConfiguration k = node.getConfig();
        // False only when both properties are absent; either one being present makes it true.
        if (SemanticsConfigurationKt.getOrNull(k, SemanticsProperties.f) == null && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.e) == null) {
            return false;
        }
        return true;
    }
}
