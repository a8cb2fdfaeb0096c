/*
 * Six numeric kinds, from int and long up to arbitrary-precision decimal.
 */
package com.bellavia;

public enum NumericType {
    INT,
    LONG,
    BIG_INTEGER,
    FLOAT,
    DOUBLE,
    BIG_DECIMAL
}
