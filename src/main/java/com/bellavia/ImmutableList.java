/*
 * Base of a read-only, random-access list. Every mutator throws UnsupportedOperationException, and
 * the queries rely only on size() and get(i) from subclasses. The static factories gather input
 * into an array, reject null elements, and return the shared EMPTY list for zero elements or a
 * RegularImmutableList otherwise. subList and reverse return wrapping views rather than copies.
 * equals and hashCode follow the List contract, so an instance equals any List with the same
 * elements in the same order.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends BaseNode implements List, RandomAccess {
    /**
     * Shared iterator that listIterator returns for every empty list, so no iterator is allocated.
     */
    public static final ImmutableListIterator EMPTY_LIST_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    public static ImmutableList copyOf(Collection collection) {
        // A BaseNode source already has an immutable list form, which is returned as is unless
        // needsCopy asks for a copy. Any other collection is taken through toArray and checked for
        // nulls.
        if (collection instanceof BaseNode) {
            ImmutableList list = ((BaseNode) collection).asList();
            if (!list.needsCopy()) {
                return list;
            }
            Object[] array = list.toArray(BaseNode.EMPTY_ARRAY);
            return createList(array.length, array);
        }
        Object[] array2 = collection.toArray();
        ArrayElements.checkElementsNotNull(array2.length, array2);
        return createList(array2.length, array2);
    }

    @Override
    public int copyIntoArray(int i, Object[] objArr) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    public final boolean equals(Object obj) {
        int size;
        if (obj == this) {
            return true;
        }
        // Any List of the same size can match, not only an ImmutableList.
        if (!(obj instanceof List) || (size = size()) != ((List) obj).size()) {
            return false;
        }
        // RandomAccess lists are compared index by index. Other lists are walked with two
        // iterators and are equal only if every pair matches and both iterators run out together.
        if (obj instanceof RandomAccess) {
            List list = (List) obj;
            for (int i = 0; i < size; i++) {
                if (!CursorUtils.equalsNullSafe(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator iterator = iterator();
        Iterator otherIterator = ((List) obj).iterator();
        do {
            if (!iterator.hasNext()) {
                return !otherIterator.hasNext();
            }
        } while (otherIterator.hasNext() && CursorUtils.equalsNullSafe(iterator.next(), otherIterator.next()));
        return false;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // com.bellavia.BaseNode
    public final ImmutableList asList() {
        return this;
    }

    @Override // java.util.Collection, java.util.List
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final ReadOnlyIterator2 readOnlyIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    public static RegularImmutableList createList(int size, Object[] contents) {
        // An empty result always shares the single EMPTY instance.
        return size == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(contents, size);
    }

    public static RegularImmutableList copyOfArray(Object[] elements) {
        if (elements.length == 0) {
            return RegularImmutableList.EMPTY;
        }
        // The caller's array is cloned first, so it is neither checked in place nor held by the
        // list.
        Object[] objArrCopyOf = (Object[]) elements.clone();
        ArrayElements.checkElementsNotNull(objArrCopyOf.length, objArrCopyOf);
        return createList(objArrCopyOf.length, objArrCopyOf);
    }

    public static ArgsBuilder builder() {
        return new ArgsBuilder(4);
    }

    public static ArgsBuilder builderWithExpectedSize(int expectedSize) {
        AbstractMapBase.checkNonnegative(expectedSize, "expectedSize");
        return new ArgsBuilder(expectedSize);
    }

    public ImmutableList subList(int fromIndex, int toIndex) {
        // Guava requires 0 <= fromIndex <= toIndex <= size() and throws IndexOutOfBoundsException
        // otherwise. The full range returns this list and an empty range returns EMPTY; subList(2,
        // 5) on ten elements gives a 3-element view starting at index 2.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int i = toIndex - fromIndex;
        if (i == size()) {
            return this;
        }
        if (i == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, i);
    }

    public int hashCode() {
        int size = size();
        int iHashCode = 1;
        for (int i = 0; i < size; i++) {
            // Same recurrence as List.hashCode, h = 31*h + element hash starting from 1, so
            // elements hashing to 2 and 3 give (31+2)*31+3 = 1026. Elements are not null-checked
            // here because the factories reject nulls.
            iHashCode = ~(~((iHashCode * 31) + get(i).hashCode()));
        }
        return iHashCode;
    }

    public int indexOf(Object object) {
        // A null argument returns -1 at once, consistent with the factories never admitting null
        // elements.
        if (object != null) {
            int size = size();
            for (int i = 0; i < size; i++) {
                if (object.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public Iterator iterator() {
        return listIterator(0);
    }

    public int lastIndexOf(Object object) {
        if (object != null) {
            // Scans from the end, so the highest matching index is returned.
            for (int size = size() - 1; size >= 0; size--) {
                if (object.equals(get(size))) {
                    return size;
                }
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ImmutableListIterator listIterator(int index) {
        // index may equal size(), which places the iterator after the last element; anything
        // beyond that makes Guava throw IndexOutOfBoundsException.
        Preconditions.checkPositionIndex(index, size());
        if (isEmpty()) {
            return EMPTY_LIST_ITERATOR;
        }
        return new ImmutableListIterator(this, index);
    }

    @Override // java.util.List
    public ListIterator listIterator() {
        return listIterator(0);
    }

    public static RegularImmutableList ofStrings(String string1, String string2, String string3, String string4, String string5, String string6, String string7, String string8, String string9, String string10, String string11, String string12, Object... objects) {
        int length = objects.length;
        // 2147483635 is Integer.MAX_VALUE minus 12, so adding the twelve fixed strings cannot
        // overflow the array length. With three extra objects, the array holds 15 entries: the
        // strings at 0..11 and the objects at 12..14.
        Preconditions.checkArgument(length <= 2147483635, "the total number of elements must fit in an int");
        int i = length + 12;
        Object[] objArr = new Object[i];
        objArr[0] = string1;
        objArr[1] = string2;
        objArr[2] = string3;
        objArr[3] = string4;
        objArr[4] = string5;
        objArr[5] = string6;
        objArr[6] = string7;
        objArr[7] = string8;
        objArr[8] = string9;
        objArr[9] = string10;
        objArr[10] = string11;
        objArr[11] = string12;
        System.arraycopy(objects, 0, objArr, 12, objects.length);
        ArrayElements.checkElementsNotNull(i, objArr);
        return createList(i, objArr);
    }

    public static RegularImmutableList ofTwo(Object e1, Object e2) {
        Object[] objArr = {e1, e2};
        ArrayElements.checkElementsNotNull(2, objArr);
        return createList(2, objArr);
    }

    public static RegularImmutableList ofOne(Object e1) {
        Object[] objArr = {e1};
        ArrayElements.checkElementsNotNull(1, objArr);
        return createList(1, objArr);
    }

    public ImmutableList reverse() {
        // A list of zero or one element reads the same reversed, so it is returned unchanged.
        return size() <= 1 ? this : new ReversedImmutableList(this);
    }

    public static RegularImmutableList sortedCopyOf(AbstractOrdering ordering, List list) {
        // getClass() is used only to throw NullPointerException on a null ordering.
        ordering.getClass();
        if (list == null) {
            Iterator iterator = list.iterator();
            ArrayList arrayList = new ArrayList();
            iterator.getClass();
            while (iterator.hasNext()) {
                arrayList.add(iterator.next());
            }
            list = arrayList;
        }
        Object[] array = list.toArray();
        ArrayElements.checkElementsNotNull(array.length, array);
        // Sorts a fresh array from toArray, after checking for nulls. Arrays.sort on objects is
        // stable, so elements the ordering ranks equal keep their input order.
        Arrays.sort(array, ordering);
        return createList(array.length, array);
    }

    public static RegularImmutableList ofFiveLongs(Long _long, Long _long2, Long _long3, Long _long4, Long _long5) {
        // Five boxed longs, each checked for null before the list is built.
        Object[] objArr = {_long, _long2, _long3, _long4, _long5};
        ArrayElements.checkElementsNotNull(5, objArr);
        return createList(5, objArr);
    }
}
