/*
 * Collects elements into a growable Object array held in contents, with size counting the filled
 * slots. Every append goes through ensureCapacity, which grows the array by expandedCapacity, or
 * copies it anyway while forceCopy is set. appendAll falls back to the subclass's add for
 * iterables it cannot copy in bulk.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayBackedBuilder {
    public Serializable contents;
    public int size;
    public boolean forceCopy;

    // Bits 2 and 4 of defaultsMask replace count and error with their defaults.
    public ArrayBackedBuilder(boolean flag, int count, Throwable error, int defaultsMask) {
        // For example, a mask of 6 gives size 0 and null contents, whatever count and error were
        // passed.
        int resolvedCount = (defaultsMask & 2) != 0 ? 0 : count;
        Throwable resolvedError = (defaultsMask & 4) != 0 ? null : error;
        this.forceCopy = flag;
        this.size = resolvedCount;
        this.contents = resolvedError;
    }

    public ArrayBackedBuilder(int initialCapacity) {
        AbstractMapBase.checkNonnegative(initialCapacity, "initialCapacity");
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    public abstract ArrayBackedBuilder add(Object object);

    public void appendElement(Object object) {
        // Calling getClass makes a null element throw before the array or size changes.
        object.getClass();
        ensureCapacity(1);
        Object[] objects = (Object[]) contents;
        int i = this.size;
        this.size = i + 1;
        objects[i] = object;
    }

    public void appendArray(int length, Object[] elements) {
        ComposerSetters.checkElementsNotNull(length, elements);
        ensureCapacity(length);
        System.arraycopy(elements, 0, (Object[]) contents, size, length);
        size += length;
    }

    public void appendAll(Iterable iterable) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            ensureCapacity(collection.size());
            // copyIntoArray writes from index size and returns the next free index, which becomes
            // the new size.
            if (collection instanceof BaseNode) {
                size = ((BaseNode) collection).copyIntoArray(size, (Object[]) contents);
                return;
            }
        }
        for (Object item : iterable) {
            add(item);
        }
    }

    public void ensureCapacity(int minCapacity) {
        int oldCapacity = ((Object[]) this.contents).length;
        int newCapacity = expandedCapacity(oldCapacity, size + minCapacity);
        // While forceCopy is set, a call that needs no growth still copies the array once, then
        // clears the flag.
        if (newCapacity <= oldCapacity && !forceCopy) {
            return;
        }
        contents = Arrays.copyOf((Object[]) contents, newCapacity);
        forceCopy = false;
    }

    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // A negative minimum means size plus the request overflowed int.
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        // Grows by half plus one, e.g. 10 to 16. If that is still short, it takes twice the
        // highest one-bit of need minus one: old 4 and need 20 give 32. A result that overflows
        // becomes MAX_VALUE.
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            int highestOneBit = Integer.highestOneBit(minCapacity - 1);
            newCapacity = highestOneBit << 1;
        }
        return (newCapacity < 0) ? Integer.MAX_VALUE : newCapacity;
    }
}
