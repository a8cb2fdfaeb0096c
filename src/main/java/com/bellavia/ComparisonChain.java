/*
 * Abstract chained comparison with three shared instances: ACTIVE, plus two inactive chains
 * holding -1 and 1. Methods a through e each take a pair of ints, comparables, objects with a
 * comparator, or booleans and return a chain. f returns the int result.
 */
package com.bellavia;

import java.util.Comparator;

public abstract class ComparisonChain {
    public static final ActiveComparisonChain ACTIVE = new ActiveComparisonChain();
    public static final InactiveComparisonChain LESS = new InactiveComparisonChain(-1);
    public static final InactiveComparisonChain GREATER = new InactiveComparisonChain(1);

    public abstract ComparisonChain a(int left, int right);

    public abstract ComparisonChain b(ComparableValue left, ComparableValue right);

    public abstract ComparisonChain c(Object left, Object right, Comparator comparator);

    public abstract ComparisonChain d(boolean left, boolean right);

    public abstract ComparisonChain e(boolean left, boolean right);

    public abstract int f();
}
