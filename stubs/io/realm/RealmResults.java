/*
 * Stand-in for io.realm.RealmResults (io.realm:realm-android-library): the managed objects a
 * query found, in its order. Not part of the app. Read-only, except deleteAllFromRealm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> elements;

    RealmResults(Realm realm, List<E> elements) {
        this.realm = realm;
        this.elements = elements;
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    /** Deletes every object of the results from the Realm; false when there was none. */
    public boolean deleteAllFromRealm() {
        if (elements.isEmpty()) {
            return false;
        }
        realm.deleteObjects(new ArrayList<>(elements));
        elements.clear();
        modCount++;
        return true;
    }
}
