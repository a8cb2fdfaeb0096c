/*
 * An array-backed list: elements has at least size slots, and only the first size are live. Every
 * mutator calls ensureIsMutable first, so the shared EMPTY instance, which is marked immutable,
 * rejects changes. Each change, including set, bumps modCount.
 */
package com.bellavia;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends BaseMutableList implements RandomAccess {
    public static final ObjectArrayList2 EMPTY;
    public Object[] elements;
    public int size;

    static {
        ObjectArrayList2 objectArrayList2 = new ObjectArrayList2(new Object[0], 0);
        EMPTY = objectArrayList2;
        objectArrayList2.isMutable = false;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureIsMutable();
        // i may equal size, which appends at the end.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(HelperKt.buildIntMessage(i, "Index:", ", Size:").append(this.size).toString());
        }
        int i2 = this.size;
        Object[] objArr = this.elements;
        if (i2 < objArr.length) {
            System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
        } else {
            // When the array is full, the new array gets the elements before i and after i copied
            // around an open slot at i.
            Object[] objArr2 = new Object[ReflectionAndParcelHelpers.computeScaledOffset(i2, 3, 2, 1)];
            System.arraycopy(objArr, 0, objArr2, 0, i);
            System.arraycopy(this.elements, i, objArr2, i + 1, this.size - i);
            this.elements = objArr2;
        }
        this.elements[i] = obj;
        this.size++;
        this.modCount++;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final GrowableList withCapacity(int i) {
        int i2 = this.size;
        // The copy keeps the first size elements and has exactly i slots; asking for fewer than
        // size throws.
        if (i >= i2) {
            Object[] copyOf = Arrays.copyOf(this.elements, i);
            return new ObjectArrayList2(copyOf, i2);
        }
        throw new IllegalArgumentException();
    }

    public ObjectArrayList2(Object[] objArr, int i) {
        this.elements = objArr;
        this.size = i;
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; otherwise the tail moves left by one.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    /**
     * Valid indexes run from 0 to size - 1; slots past size are rejected even when the array has
     * them.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(HelperKt.buildIntMessage(i, "Index:", ", Size:").append(this.size).toString());
        }
    }

    @Override
    public final boolean add(Object obj) {
        ensureIsMutable();
        int i = this.size;
        Object[] objArr = this.elements;
        if (i == objArr.length) {
            // Capacity grows by half plus one: 0 becomes 1, 1 becomes 2, and 4 becomes 7. The plus
            // one keeps an empty array from staying at 0.
            this.elements = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        Object[] objArr2 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        this.modCount++;
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return obj2;
    }
}
