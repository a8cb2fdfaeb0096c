/*
 * Stand-in for io.realm.RealmObjectSchema (io.realm:realm-android-library): one class of a Realm
 * file, as a migration changes it (fields, primary key, indexes, and its objects through
 * transform). Not part of the app. New fields of existing objects start at the type's default:
 * null where the type takes null, else 0 / false / "".
 */
package io.realm;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Changes one table of the in-memory store directly: its columns, the primary key, the index flags
 * and the values in each row, with transform handing every row over as a DynamicRealmObject.
 * Unlike Realm's class it has no setRequired, setNullable, isRequired, isNullable, hasIndex,
 * isPrimaryKey, getPrimaryKey, getFieldNames, getFieldType, getClassName or setClassName.
 */
public class RealmObjectSchema {

    /** Called once for each object of the class by transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore store;
    private final RealmStore.Table table;

    RealmObjectSchema(RealmStore store, RealmStore.Table table) {
        this.store = store;
        this.table = table;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean required = false;
        for (FieldAttribute attribute : attributes) {
            required |= attribute == FieldAttribute.REQUIRED;
        }
        RealmStore.Column column = RealmStore.valueColumn(fieldType, required);
        if (column == null) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        add(fieldName, column);
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                addPrimaryKey(fieldName);
            } else if (attribute == FieldAttribute.INDEXED) {
                addIndex(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        add(fieldName, new RealmStore.Column(RealmStore.Kind.OBJECT, true, objectSchema.table.name, null));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        add(fieldName, new RealmStore.Column(RealmStore.Kind.LIST, false, objectSchema.table.name, null));
        return this;
    }

    /** A list of values of the given class (String, boxed numbers ...). */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        RealmStore.Column element = RealmStore.valueColumn(primitiveType, false);
        if (element == null) {
            throw new IllegalArgumentException("RealmList does not support lists with this type: " + primitiveType);
        }
        add(fieldName, new RealmStore.Column(RealmStore.Kind.LIST, false, null, element));
        return this;
    }

    /** Removes the field and its values. */
    public RealmObjectSchema removeField(String fieldName) {
        checkFieldExists(fieldName);
        table.columns.remove(fieldName);
        if (fieldName.equals(table.primaryKey)) {
            table.primaryKey = null;
        }
        for (RealmStore.Row row : table.rows) {
            row.values.remove(fieldName);
        }
        return this;
    }

    /** Renames the field; its values, index and primary key go with it. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkFieldExists(currentFieldName);
        checkNewField(newFieldName);
        Map<String, RealmStore.Column> columns = new LinkedHashMap<>(table.columns);
        table.columns.clear();
        for (Map.Entry<String, RealmStore.Column> e : columns.entrySet()) {
            table.columns.put(e.getKey().equals(currentFieldName) ? newFieldName : e.getKey(), e.getValue());
        }
        if (currentFieldName.equals(table.primaryKey)) {
            table.primaryKey = newFieldName;
        }
        for (RealmStore.Row row : table.rows) {
            if (row.values.containsKey(currentFieldName)) {
                row.values.put(newFieldName, row.values.remove(currentFieldName));
            }
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return table.columns.containsKey(fieldName);
    }

    public RealmObjectSchema addIndex(String fieldName) {
        checkFieldExists(fieldName);
        RealmStore.Column column = table.columns.get(fieldName);
        if (column.indexed) {
            throw new IllegalStateException(fieldName + " already has an index.");
        }
        column.indexed = true;
        return this;
    }

    /** Makes the field the primary key; its values must be unique, and the class must have no key yet. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkFieldExists(fieldName);
        if (table.primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        RealmStore.Column column = table.columns.get(fieldName);
        if (column.kind != RealmStore.Kind.INTEGER && column.kind != RealmStore.Kind.STRING) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + column.kind + " cannot be a primary key.");
        }
        Set<Object> seen = new HashSet<>();
        for (RealmStore.Row row : table.rows) {
            Object value = row.get(fieldName);
            if (!seen.add(value)) {
                throw new IllegalArgumentException("Field \"" + fieldName + "\" cannot be a primary key, it already contains duplicate values: " + value);
            }
        }
        table.primaryKey = fieldName;
        column.indexed = true;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (table.primaryKey == null) {
            throw new IllegalStateException(table.name + " doesn't have a primary key.");
        }
        table.columns.get(table.primaryKey).indexed = false;
        table.primaryKey = null;
        return this;
    }

    /** Calls the function with each object of the class. */
    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            for (RealmStore.Row row : new java.util.ArrayList<>(table.rows)) {
                function.apply(new DynamicRealmObject(store, row));
            }
        }
        return this;
    }

    private void add(String fieldName, RealmStore.Column column) {
        checkNewField(fieldName);
        table.columns.put(fieldName, column);
    }

    private void checkNewField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty() || fieldName.contains(".")) {
            throw new IllegalArgumentException("Field name is not valid: " + fieldName);
        }
        if (table.columns.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + fieldName);
        }
    }

    private void checkFieldExists(String fieldName) {
        if (!table.columns.containsKey(fieldName)) {
            throw new IllegalStateException(String.format("Field name doesn't exist on object '%s': %s", table.name, fieldName));
        }
    }
}
