/*
 * Orders objects by a fixed list of two comparators, moving to the next one only on a tie;
 * equality and hashing follow the comparator array element by element.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundComparator extends AbstractOrdering implements Serializable {
    public final Comparator[] comparators;

    public CompoundComparator(SortComparator sortComparator, SortComparator sortComparator2) {
        super(0);
        this.comparators = new Comparator[]{sortComparator, sortComparator2};
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i;
        int i2 = 0;
        while (true) {
            Comparator[] comparatorArr = this.comparators;
            if (i2 >= comparatorArr.length) {
                return 0;
            }
            // Example: if the first comparator returns 0 and the second returns -1, compare
            // returns -1; if both return 0, the loop ends and 0 is returned.
            i = comparatorArr[i2].compare(obj, obj2);
            if (i != 0) {
                break;
            }
            i2++;
        }
        return i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CompoundComparator) {
            // Order matters: the same two comparators in swapped positions do not compare equal.
            return Arrays.equals(this.comparators, ((CompoundComparator) obj).comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Ordering.compound(");
        // Yields text such as Ordering.compound([a, b]), using each comparator's own toString.
        return ViewUtils2.appendAndBuild(Arrays.toString(this.comparators), ")", sb2);
    }
}
