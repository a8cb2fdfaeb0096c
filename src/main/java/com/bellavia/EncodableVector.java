/*
 * Growable array of ASN1Encodable elements that can return its backing array without copying. Once
 * toArray has returned the backing array directly, copyOnWrite makes the next add copy it, so the
 * caller's array is never changed. count tracks the used slots, and elements holds the array.
 */
package com.bellavia;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import org.bouncycastle.asn1.ASN1Encodable;

public final class EncodableVector {
    public static final ASN1Encodable[] EMPTY_ELEMENTS = new ASN1Encodable[0];
    public Object elements;
    public int count;
    // set once the backing array has been handed out, so the next add copies it
    public boolean copyOnWrite;

    public EncodableVector() {
        this(10);
    }

    /**
     * Checks only against count; a negative index is left to the array access, which throws its
     * own out-of-bounds error.
     */
    public ASN1Encodable get(int index) {
        if (index >= this.count) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + this.count);
        }
        return ((ASN1Encodable[]) this.elements)[index];
    }

    public void add(ASN1Encodable element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        ASN1Encodable[] current = (ASN1Encodable[]) this.elements;
        int length = current.length;
        int newCount = this.count + 1;
        // Copies into a new array when the current one is full or has been handed out. The new
        // length is max(current length, newCount * 1.5): with 10 slots full, newCount is 11 and
        // the new array has 16 slots. A handed-out array with spare room is copied at its existing
        // length.
        if (this.copyOnWrite | (newCount > length)) {
            ASN1Encodable[] grown = new ASN1Encodable[Math.max(current.length, (newCount >> 1) + newCount)];
            System.arraycopy((ASN1Encodable[]) this.elements, 0, grown, 0, this.count);
            this.elements = grown;
            this.copyOnWrite = false;
        }
        ((ASN1Encodable[]) this.elements)[this.count] = element;
        this.count = newCount;
    }

    public ASN1Encodable[] toArray() {
        int size = this.count;
        // An empty vector returns the shared zero-length array.
        if (size == 0) {
            return EMPTY_ELEMENTS;
        }
        ASN1Encodable[] current = (ASN1Encodable[]) this.elements;
        // An exactly full array is returned as is, and copyOnWrite is set so that a later add
        // leaves the returned array untouched.
        if (current.length == size) {
            this.copyOnWrite = true;
            return current;
        }
        // Otherwise the method returns a trimmed copy, so unused slots never leak out.
        ASN1Encodable[] copy = new ASN1Encodable[size];
        System.arraycopy(current, 0, copy, 0, size);
        return copy;
    }

    /**
     * A capacity of 0 shares EMPTY_ELEMENTS; the first add then grows it to max(0, 0 + 1) = 1
     * slot.
     */
    public EncodableVector(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("'initialCapacity' must not be negative");
        }
        this.elements = initialCapacity == 0 ? EMPTY_ELEMENTS : new ASN1Encodable[initialCapacity];
        this.count = 0;
        this.copyOnWrite = false;
    }

    public EncodableVector(SimpleType simpleType, int count, boolean flag) {
        this.elements = simpleType;
        this.count = count;
        this.copyOnWrite = flag;
    }

    public EncodableVector(int i, int i1) {
    }
}
