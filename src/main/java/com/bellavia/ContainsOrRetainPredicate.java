/*
 * Kotlin function object whose behavior is chosen by `variant`. Variants 0 and 1 both test whether
 * the argument is in the collection. Any other value calls `retainAll` on the argument and returns
 * whether that call reported a change.
 */
package com.bellavia;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ContainsOrRetainPredicate implements Function1 {
    public final int variant;
    public final Collection collection;

    public ContainsOrRetainPredicate(int variant, Collection collection) {
        this.variant = variant;
        this.collection = collection;
    }

    public final Object invoke(Object obj) {
        boolean contains;
        switch (this.variant) {
            case 0:
                contains = this.collection.contains(obj);
                break;
            case 1:
                contains = this.collection.contains(obj);
                break;
            default:
                // The argument must be a `List`, and it is changed in place. For example, [1, 2,
                // 3] with collection {2} becomes [2] and returns true.
                contains = ((List) obj).retainAll(this.collection);
                break;
        }
        return Boolean.valueOf(contains);
    }
}
