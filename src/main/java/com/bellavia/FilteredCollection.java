/*
 * Presents the elements of a backing set that satisfy a predicate as a live Set view. Reads such
 * as size, isEmpty, contains and iteration scan the delegate and test each element, so they cost
 * time proportional to the delegate's size. Writes go straight to the delegate after the predicate
 * check. Clearing or removing through the view touches only matching elements and leaves
 * non-matching ones in the delegate.
 */
package com.bellavia;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

/**
 * No elements are copied, so changes made directly to the delegate show in the view at once.
 */
public class FilteredCollection extends AbstractCollection implements Set {
    public final Set delegate;
    public final ElementPredicate predicate;

    public FilteredCollection(Set set, ElementPredicate predicate) {
        this.delegate = set;
        this.predicate = predicate;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        // An element the predicate rejects fails the argument check, so add through the view
        // cannot insert a non-matching element.
        ArgumentChecks.checkArgument(this.predicate.apply(obj));
        return this.delegate.add(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        // Every element is checked before any is added, so one rejected element aborts the whole
        // call with the delegate unchanged.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            ArgumentChecks.checkArgument(this.predicate.apply(it.next()));
        }
        return this.delegate.addAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        // Removes from the delegate only the elements the predicate matches; non-matching ones
        // stay.
        Iterable source = this.delegate;
        boolean randomAccess = source instanceof RandomAccess;
        ElementPredicate predicate = this.predicate;
        // This path runs only for a delegate that is both a RandomAccess List and a Set; any other
        // delegate uses the iterator loop below.
        if (randomAccess && source instanceof List) {
            List list = (List) source;
            // Moves the kept elements to the front, then cuts off the tail.
            int kept = 0;
            // Example with uppercase letters matching, list [a, B, c, D]: a stays at 0, c is set
            // into position 1, kept ends at 2, and clearing positions 2 onward leaves [a, c].
            for (int i = 0; i < list.size(); i++) {
                Object o = list.get(i);
                if (!predicate.apply(o)) {
                    if (i > kept) {
                        try {
                            list.set(kept, o);
                        } catch (UnsupportedOperationException | IllegalArgumentException e) {
                            // If the list refuses set, the rest of the work goes to
                            // AddressComponentsHelper.removeRemaining with the current kept and
                            // scan positions, and this method returns at once.
                            AddressComponentsHelper.removeRemaining(list, predicate, kept, i);
                            return;
                        }
                    }
                    kept++;
                }
            }
            list.subList(kept, list.size()).clear();
            return;
        }
        Iterator it = source.iterator();
        while (it.hasNext()) {
            if (predicate.apply(it.next())) {
                it.remove();
            }
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        Collection source = this.delegate;
        boolean found = false;
        // A NullPointerException from a delegate that rejects null lookups is handled the same
        // way, so contains(null) then returns false.
        try {
            found = source.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
            // Elements of an unsupported type are treated as absent.
        }
        if (found) {
            // An element present in the delegate counts only when the predicate also accepts it.
            return this.predicate.apply(obj);
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        // Stops at the first element the view lacks; an empty argument returns true.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        // Equality and hash code follow the Set contract through ResponseUtils helpers, applied to
        // this filtered view rather than the whole delegate.
        return ResponseUtils.setEquals(this, obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        return ResponseUtils.setHashCode(this);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        Iterator it = this.delegate.iterator();
        ElementPredicate predicate = this.predicate;
        ArgumentChecks.checkNotNull(predicate, "predicate");
        // Index of the first matching element, or -1 when none matches.
        int index = 0;
        // The scan stops at the first matching element, and index becomes -1 only once the
        // delegate is exhausted, so the view is empty exactly when no element matches.
        while (true) {
            if (it.hasNext()) {
                if (!predicate.apply(it.next())) {
                    index++;
                    continue;
                }
            } else {
                index = -1;
            }
            return index == -1;
        }
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        Iterator itIterator = this.delegate.iterator();
        ElementPredicate predicate = this.predicate;
        // FilteringIterator skips elements the predicate rejects; both toArray methods cast the
        // returned iterator to BaseIterator.
        return new FilteringIterator(itIterator, predicate);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        // A present but non-matching element is not removed, and the call returns false for it.
        return contains(obj) && this.delegate.remove(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        // Scans the delegate rather than the argument, removing elements that both match the
        // predicate and appear in the collection; returns true if any was removed.
        Iterator it = this.delegate.iterator();
        boolean z = false;
        while (it.hasNext()) {
            Object next = it.next();
            if (this.predicate.apply(next) && collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        // Only matching elements are candidates: those missing from the collection are removed,
        // while non-matching elements stay whatever the collection holds.
        Iterator it = this.delegate.iterator();
        boolean z = false;
        while (it.hasNext()) {
            Object next = it.next();
            if (this.predicate.apply(next) && !collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        // Counted by a full scan on every call with nothing cached, so the result follows later
        // changes to the delegate.
        Iterator it = this.delegate.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (this.predicate.apply(it.next())) {
                i++;
            }
        }
        return i;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final Object[] toArray() {
        Iterator it = iterator();
        // Filtered elements are gathered into a list first because the view's size is unknown
        // without a scan.
        ArrayList list = new ArrayList<>();
        while (true) {
            BaseIterator base = (BaseIterator) it;
            if (!base.hasNext()) {
                return list.toArray();
            }
            list.add(base.next());
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] objArr) {
        Iterator it = iterator();
        ArrayList list = new ArrayList<>();
        while (true) {
            BaseIterator base = (BaseIterator) it;
            if (!base.hasNext()) {
                // Follows ArrayList.toArray rules: the given array is filled if large enough,
                // otherwise a new array of the same runtime type is made.
                return list.toArray(objArr);
            }
            list.add(base.next());
        }
    }
}
