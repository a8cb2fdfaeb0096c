/*
 * Provides an immutable hash map backed by a TrieNode, where an update returns a new map and
 * leaves this one unchanged. Lookups hash the key, using 0 for null, and search the trie with that
 * hash. The entry and key sets are views over this map, and EMPTY is shared as the empty map.
 */
package com.bellavia;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.AbstractMap;

public class PersistentHashMap extends AbstractMap {

    public static final PersistentHashMap EMPTY;

    public final TrieNode node;

    public final int size;

    static {
        EMPTY = new PersistentHashMap(TrieNode.EMPTY_NODE, 0);
    }

    public PersistentHashMap(final TrieNode node, final int size) {
        this.node = node;
        this.size = size;
    }

    @Override
    public final Set getEntries() {
        // PersistentSetView with 0 views the entries, and with 1 it views the keys.
        return new PersistentSetView(this, 0);
    }

    @Override
    public final Set getKeys() {
        return new PersistentSetView(this, 1);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public boolean containsKey(final Object o) {
        int hashCode;
        if (o != null) {
            hashCode = o.hashCode();
        }
        else {
            hashCode = 0;
        }
        return this.node.containsKey(hashCode, 0, o);
    }

    @Override
    public final Collection getValues() {
        return new CacheValueCollection(this);
    }

    @Override
    public Object get(final Object o) {
        int hashCode;
        if (o != null) {
            hashCode = o.hashCode();
        }
        else {
            hashCode = 0;
        }
        return this.node.get(hashCode, 0, o);
    }

    /**
     * Inserts through the trie. A null result means nothing changed, so this same map is returned;
     * otherwise a new map wraps the new root and adds sizeDelta, so 1 on a 3-entry map gives 4.
     */
    public final PersistentHashMap withEntry(final Object o, final ObjectPair objectPair) {
        int hashCode;
        if (o != null) {
            hashCode = o.hashCode();
        }
        else {
            hashCode = 0;
        }
        final Logger5 insert = this.node.insert(hashCode, o, objectPair, 0);
        if (insert == null) {
            return this;
        }
        return new PersistentHashMap((TrieNode)insert.node, this.size + insert.sizeDelta);
    }
}
