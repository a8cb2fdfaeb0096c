package com.bellavia;

import java.util.Iterator;

/**
 * Iterates an array from a start index to its end; removal is unsupported.
 */
public final class ArrayIterator implements Iterator, Cloneable {

	public final ElementType elementType;

	public int index;

	public final Object[] items;

	/**
	 * Constructor.
	 *
	 * @param elementType element type information
	 * @param items list of elements contained by the array
	 * @param index positional index to start iterating from
	 */

	public ArrayIterator(ElementType elementType, Object[] items, int index) {
		this.elementType = elementType;
		this.items = items;
		this.index = index;
	}

	@Override
	@SuppressWarnings("CloneDoesntCallSuperClone")
	public final Object clone() {
		// The copy shares the same array and resumes from the current index independently.
		return new ArrayIterator(this.elementType, this.items, this.index);
	}

	@Override
	public final boolean hasNext() {
		return this.index < this.items.length;
	}

	@Override
	public final Object next() {
		// Walking past the end throws ArrayIndexOutOfBoundsException; callers must check hasNext
		// first.
		return this.items[this.index++];
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
