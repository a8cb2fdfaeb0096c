/*
 * Stand-in for io.realm.RealmSchema (io.realm:realm-android-library): the classes of a Realm file,
 * as a migration sees and changes them. Not part of the app.
 */
package io.realm;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The schema of the class, or null when the file has no such class. */
    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.tables.get(className);
        return table == null ? null : new RealmObjectSchema(store, table);
    }

    /** Adds an empty class; throws when it is there already. */
    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (store.tables.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmStore.Table table = new RealmStore.Table(className);
        store.tables.put(className, table);
        return new RealmObjectSchema(store, table);
    }

    /** Removes the class and all its objects; not allowed while another class links to it. */
    public void remove(String className) {
        RealmStore.Table table = store.tables.get(className);
        if (table == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        for (RealmStore.Table other : store.tables.values()) {
            for (RealmStore.Column column : other.columns.values()) {
                if (other != table && className.equals(column.target)) {
                    throw new IllegalStateException("Cannot remove class " + className + ": class " + other.name + " links to it");
                }
            }
        }
        for (RealmStore.Row row : table.rows) {
            row.deleted = true;
        }
        store.tables.remove(className);
    }
}
