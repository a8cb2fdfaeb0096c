/*
 * Stand-in for the storage engine of Realm (io.realm:realm-android-library), whose native library
 * cannot load on a desktop JVM and whose generated proxies are absent. Not part of the app.
 *
 * One RealmStore is one Realm "file", kept in memory for the life of the process and found by the
 * configuration's file name. It holds tables of rows: a row is a map of column name to value
 * (whole numbers as Long, links as the target Row, lists as ArrayList). Model classes are read and
 * written through reflection on their fields (static, transient and @Ignore fields are left out;
 * @PrimaryKey and @Index are honoured). A table is named after the model class's simple name, as in
 * Realm, and is made on first use, or by a migration through RealmSchema.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> FILES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> MODEL_FIELDS = new ConcurrentHashMap<>();

    enum Kind { INTEGER, BOOLEAN, FLOAT, DOUBLE, STRING, DATE, BINARY, OBJECT, LIST }

    /** A column: its kind, whether it takes null, the linked class (OBJECT, LIST of objects) or the element column (LIST of values). */
    static final class Column {
        final Kind kind;
        final boolean nullable;
        final String target;
        final Column element;
        boolean indexed;

        Column(Kind kind, boolean nullable, String target, Column element) {
            this.kind = kind;
            this.nullable = nullable;
            this.target = target;
            this.element = element;
        }

        Column copy() {
            Column c = new Column(kind, nullable, target, element);
            c.indexed = indexed;
            return c;
        }

        Object defaultValue() {
            if (nullable || kind == Kind.OBJECT || kind == Kind.LIST) {
                return null;
            }
            switch (kind) {
                case INTEGER: return 0L;
                case BOOLEAN: return false;
                case FLOAT: return 0f;
                case DOUBLE: return 0d;
                case STRING: return "";
                case DATE: return new Date(0);
                default: return new byte[0];
            }
        }
    }

    static final class Table {
        String name;
        Class<?> modelClass;
        final LinkedHashMap<String, Column> columns = new LinkedHashMap<>();
        String primaryKey;
        final List<Row> rows = new ArrayList<>();

        Table(String name) {
            this.name = name;
        }

        Column column(String field) {
            Column c = columns.get(field);
            if (c == null) {
                throw new IllegalArgumentException("Field '" + field + "' does not exist in class '" + name + "'.");
            }
            return c;
        }
    }

    static final class Row {
        final Table table;
        Map<String, Object> values = new HashMap<>();
        boolean deleted;

        Row(Table table) {
            this.table = table;
        }

        Object get(String field) {
            Column c = table.column(field);
            if (c.kind == Kind.LIST) {
                return list(field);
            }
            return values.containsKey(field) ? values.get(field) : c.defaultValue();
        }

        @SuppressWarnings("unchecked")
        List<Object> list(String field) {
            List<Object> l = (List<Object>) values.get(field);
            if (l == null) {
                l = new ArrayList<>();
                values.put(field, l);
            }
            return l;
        }
    }

    final String name;
    private final byte[] key;
    long version;
    final Map<String, Table> tables = new LinkedHashMap<>();
    final ReentrantLock lock = new ReentrantLock();
    private int openCount;

    // state saved at the start of a write transaction, put back by rollback()
    private Map<String, Table> savedTables;
    private Map<Table, Object[]> savedTableStates;
    private Map<Row, Object[]> savedRows;
    private long savedVersion;

    private RealmStore(String name, byte[] key, long version) {
        this.name = name;
        this.key = key;
        this.version = version;
    }

    // ---- files -------------------------------------------------------------------------------

    /** Opens (making it when new) the file of the configuration, migrating it when its stored version is older. */
    static RealmStore open(RealmConfiguration config) {
        synchronized (FILES) {
            RealmStore store = FILES.get(config.getRealmFileName());
            if (store == null) {
                store = new RealmStore(config.getRealmFileName(), config.getEncryptionKey(), config.getSchemaVersion());
                FILES.put(store.name, store);
            } else {
                if (!Arrays.equals(store.key, config.getEncryptionKey())) {
                    throw new IllegalArgumentException("Realm file '" + store.name + "' cannot be opened: the encryption key does not match");
                }
                if (config.getSchemaVersion() < store.version) {
                    throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                            config.getSchemaVersion(), store.version));
                }
                if (config.getSchemaVersion() > store.version) {
                    RealmMigration migration = config.getMigration();
                    if (migration == null) {
                        // Realm throws RealmMigrationNeededException when a migration is needed
                        // and none is set; this stub throws IllegalStateException instead, so a
                        // catch for the Realm exception type will not see it.
                        throw new IllegalStateException("Migration is required: schema version of '" + store.name + "' changed from "
                                + store.version + " to " + config.getSchemaVersion() + ", but no migration is defined");
                    }
                    store.lock.lock();
                    try {
                        store.begin();
                        try {
                            migration.migrate(new DynamicRealm(store), store.version, config.getSchemaVersion());
                            store.version = config.getSchemaVersion();
                        } catch (RuntimeException | Error e) {
                            store.rollback();
                            throw e;
                        }
                        store.commit();
                    } finally {
                        store.lock.unlock();
                    }
                }
            }
            store.openCount++;
            return store;
        }
    }

    void close() {
        synchronized (FILES) {
            openCount--;
        }
    }

    /** Deletes the file of the configuration; false when there was none. */
    static boolean delete(RealmConfiguration config) {
        synchronized (FILES) {
            RealmStore store = FILES.get(config.getRealmFileName());
            if (store != null && store.openCount > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remove all references to the open Realm before calling deleteRealm().");
            }
            return FILES.remove(config.getRealmFileName()) != null;
        }
    }

    // ---- transactions ------------------------------------------------------------------------

    void begin() {
        savedVersion = version;
        savedTables = new LinkedHashMap<>(tables);
        savedTableStates = new IdentityHashMap<>();
        savedRows = new IdentityHashMap<>();
        for (Table t : tables.values()) {
            LinkedHashMap<String, Column> columns = new LinkedHashMap<>();
            for (Map.Entry<String, Column> e : t.columns.entrySet()) {
                columns.put(e.getKey(), e.getValue().copy());
            }
            savedTableStates.put(t, new Object[] {t.name, t.modelClass, columns, t.primaryKey, new ArrayList<>(t.rows)});
            for (Row r : t.rows) {
                savedRows.put(r, new Object[] {copyValues(r.values), r.deleted});
            }
        }
    }

    void commit() {
        savedTables = null;
        savedTableStates = null;
        savedRows = null;
    }

    @SuppressWarnings("unchecked")
    void rollback() {
        for (Table t : tables.values()) {
            for (Row r : t.rows) {
                if (!savedRows.containsKey(r)) {
                    r.deleted = true;
                }
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<Table, Object[]> e : savedTableStates.entrySet()) {
            Table t = e.getKey();
            Object[] s = e.getValue();
            t.name = (String) s[0];
            t.modelClass = (Class<?>) s[1];
            t.columns.clear();
            t.columns.putAll((Map<String, Column>) s[2]);
            t.primaryKey = (String) s[3];
            t.rows.clear();
            t.rows.addAll((List<Row>) s[4]);
        }
        for (Map.Entry<Row, Object[]> e : savedRows.entrySet()) {
            e.getKey().values = (Map<String, Object>) e.getValue()[0];
            e.getKey().deleted = (Boolean) e.getValue()[1];
        }
        version = savedVersion;
        commit();
    }

    private static Map<String, Object> copyValues(Map<String, Object> values) {
        Map<String, Object> copy = new HashMap<>(values);
        for (Map.Entry<String, Object> e : copy.entrySet()) {
            if (e.getValue() instanceof List) {
                e.setValue(new ArrayList<>((List<?>) e.getValue()));
            }
        }
        return copy;
    }

    // ---- schema ------------------------------------------------------------------------------

    /** The column for a value of the given class, or null when Realm cannot store it. */
    static Column valueColumn(Class<?> type, boolean required) {
        boolean nullable = !type.isPrimitive() && !required;
        if (type == long.class || type == int.class || type == short.class || type == byte.class
                || type == Long.class || type == Integer.class || type == Short.class || type == Byte.class) {
            return new Column(Kind.INTEGER, nullable, null, null);
        }
        if (type == boolean.class || type == Boolean.class) {
            return new Column(Kind.BOOLEAN, nullable, null, null);
        }
        if (type == float.class || type == Float.class) {
            return new Column(Kind.FLOAT, nullable, null, null);
        }
        if (type == double.class || type == Double.class) {
            return new Column(Kind.DOUBLE, nullable, null, null);
        }
        if (type == String.class) {
            return new Column(Kind.STRING, nullable, null, null);
        }
        if (type == Date.class) {
            return new Column(Kind.DATE, nullable, null, null);
        }
        if (type == byte[].class) {
            return new Column(Kind.BINARY, nullable, null, null);
        }
        return null;
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The stored fields of a model class, by name, in declaration order (superclasses first). */
    static Map<String, Field> modelFields(Class<?> modelClass) {
        Map<String, Field> fields = MODEL_FIELDS.get(modelClass);
        if (fields != null) {
            return fields;
        }
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        fields = new LinkedHashMap<>();
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || columnOf(f) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.put(f.getName(), f);
            }
        }
        MODEL_FIELDS.put(modelClass, fields);
        return fields;
    }

    static Column columnOf(Field f) {
        Class<?> type = f.getType();
        if (RealmModel.class.isAssignableFrom(type)) {
            return new Column(Kind.OBJECT, true, tableName(type), null);
        }
        if (type == RealmList.class) {
            Class<?> element = elementClass(f);
            if (element == null) {
                return null;
            }
            if (RealmModel.class.isAssignableFrom(element)) {
                return new Column(Kind.LIST, false, tableName(element), null);
            }
            Column e = valueColumn(element, false);
            return e == null ? null : new Column(Kind.LIST, false, null, e);
        }
        // The required argument is always false here, so @Required is not honoured and boxed
        // number, Boolean and String fields take null in this stub, while Realm makes such fields
        // non-null.
        Column c = valueColumn(type, false);
        if (c != null && f.isAnnotationPresent(Index.class)) {
            c.indexed = true;
        }
        return c;
    }

    static Class<?> elementClass(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (a instanceof Class) {
                return (Class<?>) a;
            }
        }
        return null;
    }

    /** The table of a model class, made when missing; a table made by a migration gets the class's missing columns. */
    Table table(Class<?> modelClass) {
        String tableName = tableName(modelClass);
        Table t = tables.get(tableName);
        if (t == null) {
            t = new Table(tableName);
            tables.put(tableName, t);
        }
        if (t.modelClass != modelClass) {
            t.modelClass = modelClass;
            for (Field f : modelFields(modelClass).values()) {
                if (!t.columns.containsKey(f.getName())) {
                    // Columns that the file lacks are added here without a migration or a version
                    // change, whereas Realm refuses to open a file whose schema does not match the
                    // model classes and asks for a migration.
                    t.columns.put(f.getName(), columnOf(f));
                }
                if (t.primaryKey == null && f.isAnnotationPresent(PrimaryKey.class)) {
                    t.primaryKey = f.getName();
                }
            }
            // the classes it links to get their tables too, so that paths through links resolve
            for (Field f : modelFields(modelClass).values()) {
                Class<?> linked = f.getType() == RealmList.class ? elementClass(f) : f.getType();
                if (RealmModel.class.isAssignableFrom(linked)) {
                    table(linked);
                }
            }
        }
        return t;
    }

    // ---- values ------------------------------------------------------------------------------

    /** A value as the column stores it (whole numbers as Long); throws when the column cannot hold it. */
    static Object toStored(Column c, Object v, String field) {
        if (v == null) {
            if (!c.nullable) {
                throw new IllegalArgumentException("Field '" + field + "' does not support null values.");
            }
            return null;
        }
        switch (c.kind) {
            case INTEGER:
                if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
                    return ((Number) v).longValue();
                }
                break;
            case BOOLEAN:
                if (v instanceof Boolean) {
                    return v;
                }
                break;
            case FLOAT:
                if (v instanceof Number) {
                    return ((Number) v).floatValue();
                }
                break;
            case DOUBLE:
                if (v instanceof Number) {
                    return ((Number) v).doubleValue();
                }
                break;
            case STRING:
                if (v instanceof String) {
                    return v;
                }
                break;
            case DATE:
                if (v instanceof Date) {
                    return v;
                }
                break;
            case BINARY:
                if (v instanceof byte[]) {
                    return v;
                }
                break;
            default:
                break;
        }
        throw new IllegalArgumentException("Field '" + field + "' is of type " + c.kind + ", not " + v.getClass().getSimpleName() + ".");
    }

    /** A stored value as a field of the given type takes it. */
    static Object toJava(Object v, Class<?> type) {
        if (v == null) {
            if (!type.isPrimitive()) {
                return null;
            }
            v = type == boolean.class ? Boolean.FALSE : (Object) 0L;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        return v;
    }

    // ---- objects -----------------------------------------------------------------------------

    /** Writes an object and what it links to; a row with the same primary key is overwritten. */
    Row write(Object object, IdentityHashMap<Object, Row> done) {
        if (object instanceof RealmObject) {
            Row managed = ((RealmObject) object).realmRow;
            if (managed != null && !managed.deleted && tables.get(managed.table.name) == managed.table) {
                return managed;
            }
        }
        Row row = done.get(object);
        if (row != null) {
            return row;
        }
        Table t = table(object.getClass());
        Map<String, Field> fields = modelFields(object.getClass());
        try {
            if (t.primaryKey != null && fields.containsKey(t.primaryKey)) {
                Object key = toStored(t.column(t.primaryKey), fields.get(t.primaryKey).get(object), t.primaryKey);
                for (Row r : t.rows) {
                    if (Objects.equals(r.get(t.primaryKey), key)) {
                        row = r;
                        break;
                    }
                }
            }
            if (row == null) {
                row = new Row(t);
                t.rows.add(row);
            }
            done.put(object, row);
            for (Field f : fields.values()) {
                Column c = t.column(f.getName());
                Object v = f.get(object);
                if (c.kind == Kind.OBJECT) {
                    row.values.put(f.getName(), v == null ? null : write(v, done));
                } else if (c.kind == Kind.LIST) {
                    List<Object> list = new ArrayList<>();
                    if (v != null) {
                        for (Object e : (List<?>) v) {
                            if (c.target != null) {
                                if (e == null) {
                                    throw new IllegalArgumentException("RealmList '" + f.getName() + "' cannot hold null objects.");
                                }
                                list.add(write(e, done));
                            } else {
                                list.add(toStored(c.element, e, f.getName()));
                            }
                        }
                    }
                    row.values.put(f.getName(), list);
                } else {
                    row.values.put(f.getName(), toStored(c, v, f.getName()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    /** Builds an object of the class from a row and what it links to; managed objects get their rows and realm. */
    Object read(Row row, Class<?> modelClass, Map<Row, Object> done, Realm managedBy) {
        Object object = done.get(row);
        if (object != null) {
            return object;
        }
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            // Fields are filled once from the row, so later writes to the file do not show in this
            // object; Realm's managed objects read each field from the database whenever it is
            // accessed.
            object = constructor.newInstance();
            done.put(row, object);
            for (Field f : modelFields(modelClass).values()) {
                Column c = row.table.columns.get(f.getName());
                if (c == null) {
                    continue;
                }
                Object v = row.get(f.getName());
                if (c.kind == Kind.OBJECT) {
                    f.set(object, v == null ? null : read((Row) v, f.getType(), done, managedBy));
                } else if (c.kind == Kind.LIST) {
                    Class<?> element = elementClass(f);
                    RealmList<Object> list = new RealmList<>();
                    for (Object e : (List<?>) v) {
                        list.add(c.target != null ? read((Row) e, element, done, managedBy) : toJava(e, element));
                    }
                    list.realm = managedBy;
                    f.set(object, list);
                } else {
                    f.set(object, toJava(v, f.getType()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + modelClass.getName() + " from Realm", e);
        }
        if (managedBy != null && object instanceof RealmObject) {
            ((RealmObject) object).realmRow = row;
            ((RealmObject) object).realm = managedBy;
        }
        return object;
    }

    /** Deletes rows; links to them become null and lists drop them, as in Realm. */
    void delete(Collection<Row> rows) {
        Set<Row> gone = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        for (Row r : rows) {
            if (!r.deleted) {
                r.deleted = true;
                r.table.rows.remove(r);
                gone.add(r);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Table t : tables.values()) {
            for (Map.Entry<String, Column> c : t.columns.entrySet()) {
                if (c.getValue().target == null) {
                    continue;
                }
                for (Row r : t.rows) {
                    Object v = r.values.get(c.getKey());
                    if (v instanceof List) {
                        ((List<?>) v).removeIf(gone::contains);
                    } else if (v != null && gone.contains(v)) {
                        r.values.put(c.getKey(), null);
                    }
                }
            }
        }
    }
}
