/*
 * Stand-in for io.realm.RealmObject (io.realm:realm-android-library), the base of the app's Realm
 * model classes. Not part of the app. An object that a Realm handed out (managed) knows its row
 * and its Realm; one made with new does not.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    // transient: neither stored by Realm nor serialized by Gson
    transient RealmStore.Row realmRow;
    transient Realm realm;

    /** False once this managed object was deleted (or its Realm closed); true for one made with new. */
    public final boolean isValid() {
        return realm == null || (realmRow != null && !realmRow.deleted && !realm.isClosed());
    }

    /** Queries here run synchronously, so an object is always loaded. */
    public final boolean isLoaded() {
        return true;
    }

    /** Deletes this managed object from its Realm; links to it become null and lists drop it. */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.deleteObjects(java.util.Collections.singletonList(this));
    }
}
