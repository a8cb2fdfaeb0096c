/*
 * Holds one shared default SchemaField built from STRING, INT64 and 0L.
 */
package com.bellavia;

public abstract class SchemaDefaults {
    public static final SchemaField DEFAULT_SCHEMA = new SchemaField(
        FieldKind.STRING,
        FieldKind.INT64,
        0L
    );
}
