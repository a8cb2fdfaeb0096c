/*
 * NavigableSet view over the keys of a NavigableMap, tied to a TreeMultimapFactory owner. Key
 * lookups delegate to the map's key methods. Each range or descending view wraps the matching
 * sub-map in a new TreeKeySet with the same owner. pollFirst and pollLast remove their element
 * through an iterator.
 */
package com.bellavia;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class TreeKeySet extends SortedKeySet implements NavigableSet {

    /**
     * Passed to every derived view, so all views share one owner.
     */
    public final TreeMultimapFactory owner;

    public TreeKeySet(TreeMultimapFactory treeMultimapFactory, NavigableMap navigableMap) {
        super(treeMultimapFactory, navigableMap);
        this.owner = treeMultimapFactory;
    }

    @Override // java.util.NavigableSet
    public final Object ceiling(Object obj) {
        // Smallest key at or above obj, or null if none; floor, lower and higher use the matching
        // map methods in the same way.
        return sortedMap().ceilingKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Iterator descendingIterator() {
        // Descending iteration uses a reversed view instead of walking backwards.
        return ((KeySetView) descendingSet()).iterator();
    }

    @Override // java.util.NavigableSet
    public final NavigableSet descendingSet() {
        TreeMultimapFactory treeMultimapFactory = this.owner;
        NavigableMap descendingMap = sortedMap().descendingMap();
        return new TreeKeySet(treeMultimapFactory, descendingMap);
    }

    @Override // java.util.NavigableSet, java.util.SortedSet
    public final SortedSet headSet(Object obj) {
        // The single-argument forms follow the SortedSet rules: headSet excludes the bound,
        // tailSet includes it, and subSet includes the lower bound and excludes the upper.
        return headSet(obj, false);
    }

    @Override // java.util.NavigableSet
    public final Object lower(Object obj) {
        return sortedMap().lowerKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Object pollFirst() {
        // Calling remove after next drops the first key; an empty set returns null without
        // removing anything.
        MapEntryIterator mapItr = (MapEntryIterator) iterator();
        if (!mapItr.hasNext()) {
            return null;
        }
        Object next = mapItr.next();
        mapItr.remove();
        return next;
    }

    @Override // java.util.NavigableSet
    public final Object pollLast() {
        // Works like pollFirst but through the reversed view, so it takes the largest key.
        Iterator descItr = descendingIterator();
        if (!descItr.hasNext()) {
            return null;
        }
        Object next = descItr.next();
        descItr.remove();
        return next;
    }

    @Override // java.util.NavigableSet, java.util.SortedSet
    public final SortedSet subSet(Object obj, Object obj2) {
        return subSet(obj, true, obj2, false);
    }

    @Override // java.util.NavigableSet, java.util.SortedSet
    public final SortedSet tailSet(Object obj) {
        return tailSet(obj, true);
    }

    @Override
    public final NavigableMap sortedMap() {
        return (NavigableMap) ((SortedMap) this.backingMap);
    }

    @Override // java.util.NavigableSet
    public final Object floor(Object obj) {
        return sortedMap().floorKey(obj);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet headSet(Object obj, boolean z) {
        TreeMultimapFactory treeMultimapFactory = this.owner;
        // z decides whether obj itself is in the view.
        NavigableMap headMap = sortedMap().headMap(obj, z);
        return new TreeKeySet(treeMultimapFactory, headMap);
    }

    @Override // java.util.NavigableSet
    public final Object higher(Object obj) {
        return sortedMap().higherKey(obj);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        TreeMultimapFactory treeMultimapFactory = this.owner;
        // Per the NavigableMap contract, bounds in the wrong order, or outside an existing view's
        // range, throw IllegalArgumentException.
        NavigableMap subMap = sortedMap().subMap(obj, z, obj2, z2);
        return new TreeKeySet(treeMultimapFactory, subMap);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet tailSet(Object obj, boolean z) {
        TreeMultimapFactory treeMultimapFactory = this.owner;
        NavigableMap tailMap = sortedMap().tailMap(obj, z);
        return new TreeKeySet(treeMultimapFactory, tailMap);
    }
}
