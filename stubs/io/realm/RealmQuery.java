/*
 * Stand-in for io.realm.RealmQuery (io.realm:realm-android-library): conditions on the objects of
 * one model class, a sort, and findAll / findFirst. Not part of the app. A field may be a path
 * through object links ("order.orderDateTimeLocal"); a null link on the way reads as null. Sorts
 * put null first in ascending order, as Realm does.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<RealmStore.Row>> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        String[] path = path(fieldName);
        conditions.add(row -> value(row, path) != null);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        path(fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkOpen();
        RealmStore store = realm.store();
        store.lock.lock();
        try {
            List<E> found = new ArrayList<>();
            IdentityHashMap<RealmStore.Row, Object> done = new IdentityHashMap<>();
            for (RealmStore.Row row : rows()) {
                // Each call builds new objects into a fixed list, so these results keep what
                // matched at the time of the call; Realm's RealmResults instead update themselves
                // as later writes change the data.
                found.add((E) store.read(row, clazz, done, realm));
            }
            return new RealmResults<>(realm, found);
        } finally {
            store.lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.checkOpen();
        RealmStore store = realm.store();
        store.lock.lock();
        try {
            List<RealmStore.Row> rows = rows();
            return rows.isEmpty() ? null : (E) store.read(rows.get(0), clazz, new IdentityHashMap<>(), realm);
        } finally {
            store.lock.unlock();
        }
    }

    // ---- inner workings ----------------------------------------------------------------------

    private RealmQuery<E> equal(String fieldName, Object value) {
        String[] path = path(fieldName);
        Object wanted = RealmStore.toStored(column(path), value, fieldName);
        conditions.add(row -> Objects.equals(value(row, path), wanted));
        return this;
    }

    private List<RealmStore.Row> rows() {
        List<RealmStore.Row> rows = new ArrayList<>();
        for (RealmStore.Row row : realm.store().table(clazz).rows) {
            boolean matches = true;
            for (Predicate<RealmStore.Row> condition : conditions) {
                if (!condition.test(row)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                rows.add(row);
            }
        }
        if (sortField != null) {
            String[] path = path(sortField);
            Comparator<RealmStore.Row> order = Comparator.comparing(row -> (Comparable<Object>) comparable(value(row, path)),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static Comparable<Object> comparable(Object value) {
        return value instanceof Comparable ? (Comparable<Object>) value : null;
    }

    /** Checks the path against the schema; throws for a field that is not there. */
    private String[] path(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldname' required.");
        }
        String[] path = fieldName.split("\\.");
        column(path);
        return path;
    }

    private RealmStore.Column column(String[] path) {
        RealmStore store = realm.store();
        RealmStore.Table table = store.table(clazz);
        RealmStore.Column column = null;
        for (int i = 0; i < path.length; i++) {
            if (table == null) {
                throw new IllegalArgumentException("Invalid query: field '" + path[i - 1] + "' does not link to a class.");
            }
            column = table.columns.get(path[i]);
            if (column == null) {
                throw new IllegalArgumentException("Invalid query: field '" + path[i] + "' not found in class '" + table.name + "'.");
            }
            if (i < path.length - 1) {
                if (column.kind != RealmStore.Kind.OBJECT) {
                    throw new IllegalArgumentException("Invalid query: field '" + path[i] + "' in class '" + table.name + "' is not an object link.");
                }
                table = store.tables.get(column.target);
            }
        }
        return column;
    }

    private static Object value(RealmStore.Row row, String[] path) {
        Object value = row;
        for (String field : path) {
            if (value == null) {
                return null;
            }
            value = ((RealmStore.Row) value).get(field);
        }
        return value;
    }
}
