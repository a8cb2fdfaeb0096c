package com.bellavia;

/**
 * Adds no behavior and passes the root node and bucket path to the base iterator.
 */
public final class TrieNodeIterator extends TrieNodeBaseIterator {
    public TrieNodeIterator(TrieNode rootNode, HashBucket[] path) {
        super(rootNode, path);
    }
}
