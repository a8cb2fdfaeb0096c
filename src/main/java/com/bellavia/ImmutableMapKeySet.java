/*
 * Presents a read-only map's keys as a set: iteration, list view and array copying delegate to the
 * key list, while membership asks the map.
 */
package com.bellavia;

public final class ImmutableMapKeySet extends Filter {
  public final transient ReadOnlyMap map;
  public final transient IndexedKeyList keyList;

  public ImmutableMapKeySet(ReadOnlyMap map, IndexedKeyList keyList) {
    this.map = map;
    this.keyList = keyList;
  }

  @Override
  public final ReadOnlyIterator2 iterator() {
    return keyList.listIterator(0);
  }

  @Override
  public final boolean contains(Object object) {
    // Membership holds exactly when the map returns a non-null value for the object.
    return map.get(object) != null;
  }

  @Override
  public final int size() {
    // Requires the map to be an ArrayBackedMap; any other ReadOnlyMap fails this cast with
    // ClassCastException.
    return ((ArrayBackedMap) map).size;
  }

  @Override
  public final ReadOnlyList asList() {
    return keyList;
  }

  @Override
  public final boolean isPartialView() {
    return true;
  }

  @Override
  public final int copyIntoArray(int index, Object[] dst) {
    return keyList.copyIntoArray(index, dst);
  }
}
