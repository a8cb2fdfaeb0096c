/*
 * A persistent trie map whose keys are androidx.compose.runtime.e instances and whose values are
 * ComputedValueSource instances. Lookups with a key of any other type answer false, null or the
 * given default without reaching the trie. putLocal returns this map when the node reports no
 * change; otherwise it returns a new map built from the returned node and the adjusted size.
 */
package com.bellavia;

public final class PersistentLocalMap extends PersistentTrieMap implements ReadOnlyMap
{
    public static final PersistentLocalMap EMPTY;
    
    static {
        // The shared empty map, built on the empty trie node with size 0.
        EMPTY = new PersistentLocalMap(TrieNode.EMPTY, 0);
    }

    @Override
    public final boolean containsKey(final Object o) {
        return o instanceof androidx.compose.runtime.e && super.containsKey((Object)o);
    }
    
    @Override
    public final boolean containsValue(final Object o) {
        return o instanceof ComputedValueSource && super.containsValue((Object)o);
    }
    
    @Override
    public final Object get(final Object o) {
        if (o instanceof androidx.compose.runtime.e) {
            return super.get((Object)o);
        }
        return null;
    }
    
    @Override
    public final Object getOrDefault(final Object o, final Object o2) {
        if (!(o instanceof androidx.compose.runtime.e)) {
            return o2;
        }
        return super.getOrDefault((Object)o, (ComputedValueSource)o2);
    }
    
    public final PersistentLocalMap putLocal(final androidx.compose.runtime.e local, final ComputedValueSource computedValueSource) {
        final int hashCode = local.hashCode();
        // The key's hashCode drives placement in the trie, starting at shift 0.
        final ClickCallback2 result = this.node.put(hashCode, local, computedValueSource, 0);
        if (result == null) {
            return this;
        }
        // The new size is the old size plus the sizeDelta reported by the node operation.
        return new PersistentLocalMap((TrieNode)result.node, this.size + result.sizeDelta);
    }

    public PersistentLocalMap(final TrieNode node, final int size) {
        super(node, size);
    }
}
