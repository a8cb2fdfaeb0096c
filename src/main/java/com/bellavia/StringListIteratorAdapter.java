/*
 * Read-only ListIterator that forwards traversal to delegate and casts each returned element to
 * String, so a non-String element fails with ClassCastException at next or previous. add, set and
 * remove always throw UnsupportedOperationException. variant picks a switch branch in every
 * method, but all branches of a method behave the same. The constructor leaves delegate unset, so
 * it must be assigned before traversal.
 */
package com.bellavia;

import java.util.ListIterator;

public final class StringListIteratorAdapter implements ListIterator {

	/**
	 * This is null until the caller assigns it, and every traversal method dereferences it.
	 */
	public ListIterator delegate;
	/**
	 * Values other than 0 and 1 take the default branch, which acts the same as the others.
	 */
	public final int variant;

	public StringListIteratorAdapter (int variant) {
		this.variant = variant;
	}

	@Override
	public final void add(Object element) {
		switch (this.variant) {
		case 0:
			// The cast runs before the throw, so a non-String argument raises ClassCastException
			// instead of UnsupportedOperationException; the same holds in set.
			String re = (String) element;
			throw new UnsupportedOperationException();
		case 1:
			String fr = (String) element;
			throw new UnsupportedOperationException();
        default:
            String ru = (String) element;
            throw new UnsupportedOperationException();
		}
	}

	@Override
	public final boolean hasNext() {
		switch (this.variant) {
		case 0:
			return this.delegate.hasNext();
		case 1:
			return this.delegate.hasNext();
        default:
            return this.delegate.hasNext();
		}
	}

	@Override
	public final boolean hasPrevious() {
		switch (this.variant) {
		case 0:
			return this.delegate.hasPrevious();
		case 1:
			return this.delegate.hasPrevious();
        default:
            return this.delegate.hasPrevious();
		}
	}

	@Override
	public final Object next() {
		switch (this.variant) {
		case 0:
			// The cast checks the element type, and a null element passes through as null.
			return (String) this.delegate.next();
		case 1:
			return (String) this.delegate.next();
        default:
            return (String) this.delegate.next();
		}
	}

	@Override
	public final int nextIndex() {
		// Indices come straight from delegate, so they follow its cursor exactly.
		switch (this.variant) {
		case 0:
			return this.delegate.nextIndex();
		case 1:
			return this.delegate.nextIndex();
        default:
            return this.delegate.nextIndex();
		}
	}

	@Override
	public final Object previous() {
		switch (this.variant) {
		case 0:
			return (String) this.delegate.previous();
		case 1:
			return (String) this.delegate.previous();
        default:
            return (String) this.delegate.previous();
		}
	}

	@Override
	public final int previousIndex() {
		switch (this.variant) {
		case 0:
			return this.delegate.previousIndex();
		case 1:
			return this.delegate.previousIndex();
        default:
            return this.delegate.previousIndex();
		}
	}

	@Override
	public final void remove() {
		// Removal is refused in every variant, whatever the delegate supports.
		switch (this.variant) {
		case 0:
			throw new UnsupportedOperationException();
		case 1:
			throw new UnsupportedOperationException();
        default:
            throw new UnsupportedOperationException();
		}
	}

	@Override
	public final void set(Object element) {
		switch (this.variant) {
		case 0:
			String re = (String) element;
			throw new UnsupportedOperationException();
		case 1:
			String fr = (String) element;
			throw new UnsupportedOperationException();
        default:
            String ru = (String) element;
            throw new UnsupportedOperationException();
		}
	}

}
