/*
 * Abstract set built on AbstractSet whose fixed mode controls mutation. Mode 0 allows every
 * operation. Mode 1 throws UnsupportedOperationException from every mutator. Any other mode allows
 * add, addAll, clear and remove but throws from removeAll and retainAll.
 */
package com.bellavia;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/** A set whose mode decides which modifications it rejects. */
public abstract class SwitchableSet extends AbstractSet{
  public final int mode;
  /**
   * Mode 1 rejects every modification; any mode other than 0 rejects removeAll and retainAll.
   */
  public SwitchableSet(int mode) {
    this.mode = mode;
  }

  @Override
  public boolean add(final Object elem) {
    switch(mode) {
      case(1):
        throw new UnsupportedOperationException();
    }
    // AbstractSet's add throws UnsupportedOperationException unless a subclass overrides it.
    return super.add(elem);
  }

  @Override
  public boolean addAll(final Collection c) {
    switch(mode) {
      case(1):
        throw new UnsupportedOperationException();
    }
    return super.addAll(c);
  }

  @Override
  public void clear() {
    switch(mode) {
      case(1):
        throw new UnsupportedOperationException();
    }
    super.clear();
  }

  @Override
  public boolean remove(final Object object) {
    switch(mode) {
      case(1):
        throw new UnsupportedOperationException();
    }
    return super.remove(object);
  }

  @Override
  public boolean removeAll(Collection collection) {
    switch(mode) {
      case(0):
        break;
      default:
        throw new UnsupportedOperationException();
    }
    // A ValueCollection is swapped for its delegate before the size check and iteration.
    if (collection instanceof ValueCollection) {
      collection = ((DelegatingCollection)(ValueCollection)collection).createDelegate();
    }
    boolean modified = false;
    // When the argument is a Set larger than this one, this set is iterated and each element is
    // checked against the argument, so this set has 3 elements and the argument 10, the cost is 3
    // contains calls; otherwise each argument element is removed in turn.
    if (collection instanceof Set && collection.size() > this.size()) {
      Iterator iterator = this.iterator();
      while (iterator.hasNext()) {
        if (collection.contains(iterator.next())) {
          iterator.remove();
          modified = true;
        }
      }
    }
    else {
      for (final Object obj2 : collection) {
        // Goes through this class's remove, so subclass overrides apply.
        modified |= this.remove(obj2);
      }
    }
    return modified;
  }

  @Override
  public boolean retainAll(final Collection collection) {
    switch(mode) {
      case(0):
        break;
      default:
        throw new UnsupportedOperationException();
    }
    // AbstractCollection's retainAll removes through this set's iterator.
    return super.retainAll(collection);
  }
}
