/*
 * Stand-in for io.realm.RealmList (io.realm:realm-android-library): the list type of Realm model
 * fields. Not part of the app. Made with new it is a plain list; a managed object's list (read
 * from a Realm) can also delete its elements from that Realm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> elements = new ArrayList<>();
    transient Realm realm;

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public E set(int index, E element) {
        return elements.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        elements.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        modCount++;
        return elements.remove(index);
    }

    /** The first element; throws IndexOutOfBoundsException when the list is empty. */
    public E first() {
        if (elements.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return elements.get(0);
    }

    /** Deletes every element from the Realm and empties the list; false when it was empty. */
    public boolean deleteAllFromRealm() {
        if (realm == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        if (elements.isEmpty()) {
            return false;
        }
        realm.deleteObjects(new ArrayList<>(elements));
        elements.clear();
        modCount++;
        return true;
    }
}
