/*
 * Comparator with three behaviours picked by kind, exposed as three shared instances. Kind 0 is
 * the natural order of Comparables. Kind 1 compares Cut pairs by first and then by second. Kind 2
 * is the reverse of natural order. reverse2 swaps the natural and reversed instances and leaves
 * the pair order to the base class. toString reports the matching Ordering expression.
 */
package com.bellavia;

import java.io.Serializable;

public final class NaturalOrdering extends AbstractOrdering implements Serializable {
    public static final NaturalOrdering NATURAL;
    public static final NaturalOrdering COMPARING_PAIRS;
    public static final NaturalOrdering REVERSE_NATURAL;
    public final int kind;

    static {
        int i = 0;
        NaturalOrdering naturalOrdering;
        NaturalOrdering naturalOrdering2;
        naturalOrdering = new NaturalOrdering(i);
        NATURAL = naturalOrdering;
        i = 1;
        naturalOrdering2 = new NaturalOrdering(i);
        COMPARING_PAIRS = naturalOrdering2;
        i = 2;
        naturalOrdering = new NaturalOrdering(i);
        REVERSE_NATURAL = naturalOrdering;
    }

    public NaturalOrdering(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final int compare(Object left, Object right) {
        int compareTo;
        switch (kind) {
            case 0:
                Comparable leftComparable = (Comparable) left;
                Comparable rightComparable = (Comparable) right;
                // getClass() forces a NullPointerException on a null argument before compareTo is
                // called.
                leftComparable.getClass();
                rightComparable.getClass();
                compareTo = leftComparable.compareTo(rightComparable);
                return compareTo;
            case 1:
                Cut leftCut = (Cut) left;
                Cut rightCut = (Cut) right;
                Bound leftBound = leftCut.first;
                Bound rightBound = rightCut.first;
                // Chains a comparison of the first bounds with one of the second values, and the
                // chain's result decides the order.
                return CompareChain.START.compare(leftBound, rightBound).compare(leftCut.second, rightCut.second).result();
            default:
                Comparable leftReversed = (Comparable) left;
                Comparable rightReversed = (Comparable) right;
                // Only left is null-checked. Identical references return 0 without calling
                // compareTo. Otherwise right.compareTo(left) flips the order, so left 1 and right
                // 2 give a positive result and 2 sorts first.
                leftReversed.getClass();
                if (leftReversed == rightReversed) {
                    return 0;
                }
                compareTo = rightReversed.compareTo(leftReversed);
                return compareTo;
        }
    }

    @Override
    public AbstractOrdering reverse2() {
        // NATURAL and REVERSE_NATURAL reverse into each other, so reversing twice returns the same
        // shared instance.
        switch (kind) {
            case 0:
                return REVERSE_NATURAL;
            case 1:
            default:
                return super.reverse2();
            case 2:
                return NATURAL;
        }
    }

    @Override
    public String toString() {
        String str;
        switch (kind) {
            case 0:
                str = "Ordering.natural()";
                break;
            case 1:
                str = super.toString();
                break;
            case 2:
                str = "Ordering.natural().reverse()";
                break;
            default:
                str = super.toString();
                break;
        }
        return str;
    }
}
