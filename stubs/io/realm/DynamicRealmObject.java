/*
 * Stand-in for io.realm.DynamicRealmObject (io.realm:realm-android-library): one stored object
 * read and written by field name, as a migration's transform gets it. Not part of the app.
 */
package io.realm;

/**
 * Reads and writes one stored row by field name; unlike Realm's class, it offers only getString,
 * getInt, set and setLong.
 */
public class DynamicRealmObject {

    private final RealmStore store;
    private final RealmStore.Row row;

    DynamicRealmObject(RealmStore store, RealmStore.Row row) {
        this.store = store;
        this.row = row;
    }

    public String getString(String fieldName) {
        check(fieldName, RealmStore.Kind.STRING);
        return (String) row.get(fieldName);
    }

    public int getInt(String fieldName) {
        check(fieldName, RealmStore.Kind.INTEGER);
        Object value = row.get(fieldName);
        if (value == null) {
            throw new IllegalStateException("Field '" + fieldName + "' is null.");
        }
        return ((Long) value).intValue();
    }

    /** Sets a value field, or an object link (value: a DynamicRealmObject of the linked class, or null). */
    public void set(String fieldName, Object value) {
        RealmStore.Column column = row.table.column(fieldName);
        // Unlike Realm, whose set also accepts a RealmList for a list field, this throws.
        if (column.kind == RealmStore.Kind.LIST) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is a list; its elements cannot be set here.");
        }
        if (column.kind == RealmStore.Kind.OBJECT) {
            if (value != null && !(value instanceof DynamicRealmObject
                    && ((DynamicRealmObject) value).store == store
                    && ((DynamicRealmObject) value).row.table.name.equals(column.target))) {
                throw new IllegalArgumentException("Field '" + fieldName + "' links to " + column.target + ".");
            }
            row.values.put(fieldName, value == null ? null : ((DynamicRealmObject) value).row);
            return;
        }
        row.values.put(fieldName, RealmStore.toStored(column, value, fieldName));
    }

    public void setLong(String fieldName, long value) {
        check(fieldName, RealmStore.Kind.INTEGER);
        row.values.put(fieldName, value);
    }

    private void check(String fieldName, RealmStore.Kind kind) {
        if (row.table.column(fieldName).kind != kind) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not of type " + kind + ".");
        }
    }
}
