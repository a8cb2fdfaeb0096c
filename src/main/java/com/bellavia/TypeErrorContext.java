/*
 * Tracks the chain of adapter lookups for one Moshi resolution. printEntry is a stack of
 * DeferredJsonAdapter entries being resolved, and lookups holds DeferredJsonAdapter entries that
 * may be published to the shared cache. enrichError adds the stack to the first failure's message.
 * exitScope pops one entry and, once the stack is empty, clears the moshi's thread-local lookup
 * chain and, if asked, stores the deferred adapters in moshi.adapterCache.
 */
package com.bellavia;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class TypeErrorContext {
    public final Moshi moshi;
    public final ArrayList lookups;
    public final ArrayDeque printEntry;
    public boolean exceptionAnnotated;

    public TypeErrorContext(Moshi moshi) {
        this.moshi = moshi;
        this.lookups = new ArrayList();
        this.printEntry = new ArrayDeque();
    }

    public final IllegalArgumentException enrichError(IllegalArgumentException illegalArgumentException) {
        // Only the first error passing through is rewritten, so scopes that rethrow it do not
        // append the chain again.
        if (!this.exceptionAnnotated) {
            this.exceptionAnnotated = true;
            ArrayDeque arrayDeque = this.printEntry;
            // A stack of exactly one unnamed entry adds nothing useful, so the exception is
            // returned unchanged. Otherwise the loop starts at the end exitScope pops, the most
            // recent entry, and goes back to the oldest, adding a line "for <type>" with " <name>"
            // appended when the entry is named.
            if (arrayDeque.size() != 1 || ((DeferredJsonAdapter) arrayDeque.getFirst()).name != null) {
                StringBuilder sb = new StringBuilder(illegalArgumentException.getMessage());
                Iterator descendingIterator = arrayDeque.descendingIterator();
                while (descendingIterator.hasNext()) {
                    DeferredJsonAdapter deferredJsonAdapter = (DeferredJsonAdapter) descendingIterator.next();
                    sb.append("\nfor ");
                    Type type = deferredJsonAdapter.type;
                    String str = deferredJsonAdapter.name;
                    sb.append(type);
                    if (str != null) {
                        sb.append(' ');
                        sb.append(str);
                    }
                }
                // Wraps the exception instead of changing it, keeping the original as the cause.
                return new IllegalArgumentException(sb.toString(), illegalArgumentException);
            }
        }
        return illegalArgumentException;
    }

    public final void exitScope(boolean z) {
        // Leaves the current entry; the cleanup below runs only when the outermost entry is
        // removed.
        this.printEntry.removeLast();
        if (this.printEntry.isEmpty()) {
            this.moshi.lookupChainThreadLocal.remove();
            // When z is true, the collected deferred adapters are published under the cache lock.
            if (z) {
                synchronized (this.moshi.adapterCache) {
                    ArrayList arrayList = this.lookups;
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        DeferredJsonAdapter deferredJsonAdapter = (DeferredJsonAdapter) arrayList.get(i);
                        // Tries to install this lookup's delegate. If another adapter was already
                        // cached under the same key, that one is put back and becomes this
                        // deferred adapter's delegate, so an earlier cached adapter wins and each
                        // deferred adapter forwards to what the cache holds.
                        JsonAdapter jsonAdapter = (JsonAdapter) this.moshi.adapterCache.put(deferredJsonAdapter.defaultValue, deferredJsonAdapter.delegate);
                        if (jsonAdapter != null) {
                            deferredJsonAdapter.delegate = jsonAdapter;
                            this.moshi.adapterCache.put(deferredJsonAdapter.defaultValue, jsonAdapter);
                        }
                    }
                }
            }
        }
    }
}
